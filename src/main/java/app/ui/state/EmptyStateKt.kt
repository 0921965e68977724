/*
 * Renders a centered placeholder column with a decorative image, the given title and a tappable
 * button that calls onRetry. A timestamp held in remembered state throttles button taps, so
 * repeats that come too soon after an accepted tap never reach onRetry.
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
import ui.ClickThrottle
import ui.clipRound
import theme.AppTheme
import org.jetbrains.compose.resources.painterResource

@Composable
fun EmptyContent(
  title: String = "这里什么都没有",
  modifier: Modifier = Modifier,
  onRetry: () -> Unit = {},
) {
  val theme = AppTheme
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // With contentDescription null the image is treated as decorative and skipped by accessibility
    // services.
    Image(
      painter = painterResource(IconRegistry.emptyImage),
      contentDescription = null,
    )
    Text(
      text = title,
      color = theme.colors.textPrimary,
      textAlign = TextAlign.Center,
      style = theme.typography.body,
    )
    Spacer(modifier = Modifier.size(10.dp))
    // Kept in remember so the last accepted time survives recomposition; it starts at 0L before
    // any tap has been accepted.
    val lastClick = remember { mutableStateOf(0L) }
    Box(
      modifier = Modifier.clipRound()
        .background(theme.colors.primary)
        .padding(
          horizontal = theme.dimens.horizontalPadding,
          vertical = theme.dimens.verticalPadding,
        )
        .clickable(enabled = true, onClickLabel = null, role = null) {
          // For example, if the recorded time is 1000, a tap at 1150 gives 950, below 1000, and is
          // dropped, while a tap at 1200 gives exactly 1000 and passes because the check uses >=.
          val now = AppClock.now()
          // Ignore clicks that come within 200 ms of the last accepted one.
          if (now - 200 >= ClickThrottle.lastClickTime(lastClick)) {
            onRetry()
            // The time is recorded only after onRetry returns, so if onRetry throws, the previous
            // time stays and the next tap is not blocked.
            ClickThrottle.setLastClickTime(lastClick, now)
          }
        },
      contentAlignment = Alignment.TopStart,
    ){
      Text(
        text = "刷新看看",
        color = theme.colors.accent,
        style = theme.typography.body,
      )
    }
  }
}
