/*
 * Shows the signed-in user's basic info (avatar and nickname) in one card under a title bar. It
 * reads the user from the session flow, so the rows redraw whenever the session emits a new user.
 * Tapping the avatar row opens an image-only file picker.
 */
package ui.personal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.ui.components2.AppScaffold
import app.ui.components2.TitleBar
import app.ui.components2.SettingItem
import app.ui.components2.LoadImage
import theme.AppTheme
import ui.avatarStyle

import com.selvovel.playlet.data.setting.UserSession

import io.github.vinceglb.filekit.dialogs.FileKitType
import io.github.vinceglb.filekit.dialogs.compose.rememberFilePickerLauncher

@Composable
fun PersonalScreen(onBack: () -> Unit) {
    // collectAsState subscribes to the flow and recomposes this screen on each emission. The value
    // can be null, which is why the rows below use safe calls.
    val currentUser by UserSession.currentUserFlow.collectAsState()
    // The launcher is remembered, so it survives recompositions instead of being recreated. Its
    // type limits the picker to images.
    val launcher = rememberFilePickerLauncher(type = FileKitType.Image) { }
    // The scaffold's inner padding `it` is applied first, so the card sits below the title bar and
    // then gets its own 10dp top gap.
    AppScaffold(backgroundColor = AppTheme.colors.background,
        topBar = { TitleBar(title = "基本信息", onBack = onBack) },
        content = {
            Column(
                modifier = Modifier.padding(it)
                    .padding(top = 10.dp)
                    .background(color = AppTheme.colors.cardBackground)
                    .padding(horizontal = AppTheme.dimens.horizontalPadding)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // LoadImage receives the avatar as-is, which may be null when there is no user.
                SettingItem(title = "头像", content = {
                    LoadImage(currentUser?.avatar, Modifier.size(45.dp).avatarStyle())
                }, onClick = {
                    launcher.launch()
                })
                // The nickname row hides its arrow. orEmpty shows blank text when the user or the
                // nickname is null.
                SettingItem(title = "昵称", showArrow = false, content = {
                    Text(currentUser?.nickname.orEmpty(), style = AppTheme.typography.body)
                }, onClick = { })
            }
        },
    )
}
