/*
 * Shows a modal privacy-consent dialog in Compose that back presses and taps outside do not close.
 * PrivacyDialog hosts a Surface that takes 55% of the available height. The Surface holds a Column
 * with a title, a scrolling body and a row of two buttons. The three callbacks pass down unchanged
 * through each private composable: link taps in the body reach onLinkClick, the decline button
 * calls onDismiss and the agree button calls onAgree. The only state kept here is the body's
 * scroll position.
 */
package app.splash.privacy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.components2.ClickableAnnotatedText
import theme.AppTheme

@Composable
fun PrivacyDialog(
    onLinkClick: (String) -> Unit,
    onDismiss: () -> Unit,
    onAgree: () -> Unit,
) {
    // With both dismiss flags false, back and outside taps raise no dismiss request, so onDismiss
    // fires in practice only from the decline button. The dialog stays on screen while
    // PrivacyDialog is composed, so the caller's callbacks must stop composing it to close it.
    Dialog(
        onDismissRequest = onDismiss,
        properties =
            DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = true,
            ),
    ) {
        privacyDialogSurface(
            onLinkClick = onLinkClick,
            onDismiss = onDismiss,
            onAgree = onAgree,
        )
    }
}

@Composable
private fun privacyDialogSurface(
    onLinkClick: (String) -> Unit,
    onDismiss: () -> Unit,
    onAgree: () -> Unit,
) {
    // fillMaxHeight(0.55f) gives the surface a fixed fraction of the height the dialog window
    // allows, independent of how long the body text is.
    Surface(
        modifier =
            Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.55f),
        shape = AppTheme.shapes.large,
        color = Color.White,
        tonalElevation = 8.dp,
    ) {
        privacyDialogColumn(
            onLinkClick = onLinkClick,
            onDismiss = onDismiss,
            onAgree = onAgree,
        )
    }
}

@Composable
private fun privacyDialogColumn(
    onLinkClick: (String) -> Unit,
    onDismiss: () -> Unit,
    onAgree: () -> Unit,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        privacyDialogTitle()
        // weight(1f) gives this Box only the height left after the title and button row are
        // measured. A long body then scrolls inside it instead of squeezing the buttons out of the
        // fixed-height surface.
        Box(
            modifier =
                Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
            contentAlignment = Alignment.TopStart,
        ) {
            privacyDialogBody(onLinkClick)
        }
        privacyDialogActions(
            onDismiss = onDismiss,
            onAgree = onAgree,
        )
    }
}

@Composable
private fun privacyDialogTitle() {
    Text(
        text = "隐私保护提示",
        modifier = Modifier.padding(bottom = 20.dp),
        style = AppTheme.typography.title,
    )
}

@Composable
private fun privacyDialogBody(
    onLinkClick: (String) -> Unit,
) {
    // The clickable phrases and the tag list are written in matching order, first phrase with
    // first tag. Adding or reordering a link means changing both lists at the same position. The
    // tag of a tapped phrase is forwarded unchanged to onLinkClick.
    ClickableAnnotatedText(
        text =
            "尊敬的用户，感谢您信任并使用示例免费短剧APP！\n\n" +
                "我们将依法根据法律规定定制了《用户协议》、《隐私协议》，请你在点击同意之前仔细阅读并充分理解相关条约，其中的重点条款已为您标注，方便您了解自己的权利。\n\n" +
                "我们将严格保护您的隐私信息，不会收集、使用、存储、展示您的个人信息。\n\n" +
                "如果同意，请点击“同意并继续”按钮，我们将继续为您服务。",
        clickableTextList = listOf("《用户协议》", "《隐私协议》"),
        onClickTagList =
            listOf(
                "https://legal.example/agreement/user.html",
                "https://legal.example/agreement/privacy.html",
            ),
        style =
            AppTheme.typography.body.copy(
                color = AppTheme.colors.textSecondary,
                fontSize = 16.sp,
                lineHeight = 24.sp,
            ),
        onSegmentClick = { link -> onLinkClick(link) },
    )
}

@Composable
private fun privacyDialogActions(
    onDismiss: () -> Unit,
    onAgree: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The decline button has no weight and keeps its content width. Its container is the
        // neutral color at half alpha, so it looks secondary to the agree button.
        Button(
            onClick = onDismiss,
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = AppTheme.colors.neutral.copy(alpha = 0.5f),
                ),
        ) {
            Text(
                text = "不同意",
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body,
            )
        }
        // weight(1f) lets the agree button fill whatever row width remains after the decline
        // button and the 10 dp gap.
        Button(
            onClick = onAgree,
            modifier = Modifier.weight(1f),
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = AppTheme.colors.primary,
                ),
        ) {
            Text(
                text = "同意并继续",
                color = AppTheme.colors.onPrimary,
                style = AppTheme.typography.body,
            )
        }
    }
}
