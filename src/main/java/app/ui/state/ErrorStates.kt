/*
 * Renders a centered error view for a failed load: an icon picked by the exception's type, the
 * exception's message and a retry button whose clicks are throttled. The caller supplies the
 * exception and the onRetry callback. The button's last accepted click time lives in remembered
 * state, so it survives recomposition.
 */
package app.ui.state

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.drawable.IconRegistry
import time.AppClock
import theme.AppTheme
import ui.ClickThrottle
import ui.clipRound
import com.selvovel.playlet.data.network.AppException
import org.jetbrains.compose.resources.painterResource

@Composable
fun ErrorContent(
    error: Exception,
    modifier: Modifier = Modifier,
    onRetry: () -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only AppException.Network gets the network icon; any other Exception shows the generic
        // one. Both images have a null contentDescription, so accessibility services read only the
        // message text.
        if (error is AppException.Network) {
            Image(
                painter = painterResource(IconRegistry.networkError),
                contentDescription = null
            )
        } else {
            Image(
                painter = painterResource(IconRegistry.genericError),
                contentDescription = null
            )
        }
        // A null message falls back to a fixed placeholder string, so some text is always shown.
        Text(
            text = error.message ?: "未知错误",
            color = AppTheme.colors.onSurface,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.bodyLarge
        )
        Spacer(Modifier.size(10.dp))
        // The timestamp starts at 0 and lives only while this composable stays in the composition.
        val lastClickTime = remember { mutableStateOf(0L) }
        val minClickInterval = 200L
        Box(
            modifier =Modifier.clipRound()
                .background(AppTheme.colors.background)
                .padding(
                    horizontal = AppTheme.dimens.horizontalPadding,
                    vertical = AppTheme.dimens.verticalPadding
                ).clickable(true, onClick = {
                    // Ignore clicks that follow the previous one too quickly
                    val currentTime = AppClock.now()
                    if (currentTime - minClickInterval < ClickThrottle.lastClickTime(lastClickTime)) {
                        // A dropped click does not update the stored time, so the window is
                        // measured from the last accepted click.
                        return@clickable
                    }
                    onRetry()
                    ClickThrottle.setLastClickTime(lastClickTime, currentTime)
                }),
        ) {
            Text(
                "重试",
                color = AppTheme.colors.primary,
                style = AppTheme.typography.bodyLarge
            )
        }
    }
}
