/*
 * Builds the about screen: a title bar with back navigation, a logo and name block, three setting
 * rows, and a footer showing a registration number. The link rows and the footer don't open pages
 * themselves; they pass a page title and an address to onToWeb for the caller to show. The version
 * row launches a check in a coroutine tied to the screen's composition. That check writes into the
 * same update state the dialog receives. The footer keeps its own last-click time so quick
 * repeated taps navigate only once.
 */
@file:JvmName("AboutScreenKt")

package app.about

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.components2.AppScaffold
import app.ui.components2.SettingItem
import app.ui.components2.TitleBar
import app.update.UpdateDialog
import app.update.rememberUpdateState
import com.selvovel.playlet.data.repository.AppRepository
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.koinInject
import androidx.compose.material3.Text
import app.drawable.IconRegistry
import theme.AppTheme
import time.AppClock

@Composable
fun AboutScreen(
    onBack: () -> Unit,
    onToWeb: (String, String) -> Unit,
) {
    // This state is shared by the check launched from the version row and by the dialog, which is
    // how a check result reaches the dialog.
    val updateState = rememberUpdateState()
    val repos = koinInject<AppRepository>()
    // The scope is cancelled when the screen leaves composition, which also cancels any check
    // still running.
    val scope = rememberCoroutineScope()
    AppScaffold(
        backgroundColor = AppTheme.colors.background,
        topBar = {
            TitleBar(
                title = "关于",
                showBack = true,
                onBack = onBack,
            )
        },
        bottomBar = {
            BeianInfoBar(
                onClick = { onToWeb("ICP备案查询", "https://beian.miit.gov.cn/") }
            )
        },
    ) { pd ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(pd),
            verticalArrangement = Arrangement.spacedBy(50.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With spacedBy(50.dp) the gap goes between children, so this zero-height spacer still
            // leaves 50 dp above the logo block.
            Spacer(modifier = Modifier.height(0.dp))
            AppLogoSection()

            SettingsSection(
                privacy = { onToWeb("隐私政策", "https://app.example/privacy") },
                agreement = { onToWeb("用户协议", "https://app.example/agreement") },
                version = {
                    scope.launch {
                        // A new collector is built on every tap, using the injected repository and
                        // the shared update state.
                        VersionCheckCollector(repos, updateState).run()
                    }
                },
            )
        }
        // The dialog sits inside the scaffold content beside the column and gets the same state
        // object that the version check writes.
        UpdateDialog(state = updateState)
    }
}


@Composable
private fun AppLogoSection() {
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(IconRegistry.appIcon),
            contentDescription = "应用图标",
            modifier = Modifier
                .size(80.dp)
        )
        Text(
            text = "花花短剧",
            style = AppTheme.typography.headline,
            color = AppTheme.colors.textPrimary
        )
        AboutVersionContent()
    }
}

@Composable
private fun BeianInfoBar(
    onClick: () -> Unit,
) {
    val linkStyle: Color = Color.Blue.copy(alpha = 0.5f)
    // The last accepted click time survives recomposition and starts at 0, so the first tap is
    // compared against 0.
    var clickTime by remember { mutableStateOf(0L) }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(bottom = 20.dp),
        contentAlignment = Alignment.Center
    ) {
        // If the last accepted click was at 1000, a click at 1150 gives a threshold of 950, which
        // is below 1000, so it is dropped. A click at 1200 gives 1000, which is not below, so it
        // navigates and becomes the new reference.
        Text(
            text = "陕ICP备2023018203号-4A",
            color = linkStyle,
            modifier = Modifier.clickable(
                onClick = {
                    val currentTime = AppClock.now()
                    val threshold = currentTime - 200
                    // ignore repeated clicks within 200 ms of the last accepted one
                    if (threshold < clickTime) return@clickable
                    onClick.invoke()
                    clickTime = currentTime
                }
            )
        )
    }
}

@Composable
private fun SettingsSection(
    privacy: () -> Unit,
    agreement: () -> Unit,
    version: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .background(AppTheme.colors.sectionBackground)
    ) {
        SettingItem(
            title = "版本信息",
            content = { Text(text = "检测更新") },
            onClick = version
        )
        SettingItem(
            title = "隐私政策",
            onClick = privacy
        )
        // The divider is turned off only on the final row, so the section has no trailing line
        // under its last item.
        SettingItem(
            title = "用户协议",
            showDivider = false,
            onClick = agreement
        )
    }
}
