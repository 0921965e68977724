/*
 * Builds the settings screen by taking SettingViewModel from Koin and collecting its state flow,
 * so every new state recomposes the screen. The screen shows two recommendation switches, the
 * cache size, two agreement links and, for logged-in users only, two account actions. Each click
 * handler is wrapped in remember, keyed on the values it captures, so it is rebuilt only when
 * those values change. The view model's dialogState is passed to AppScaffold along with the title
 * bar.
 */
package app.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.about.AgreementLinkAction
import app.detail.AppModuleInit
import theme.AppTheme
import app.ui.components2.AppScaffold
import app.ui.components2.SettingItem
import app.ui.components2.SettingSwitchItem
import app.ui.components2.TitleBar
import com.selvovel.playlet.presentation.screen.setting.SettingViewModel
import org.koin.compose.viewmodel.koinViewModel

/**
 * Draws a full-width 55dp button on the surface color; `run` calls logoutButtonContent with
 * SettingScreenComposables as the receiver.
 */
@Composable
private fun Logout(onClick: () -> Unit) {
    TextButton(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(55.dp)
            .background(AppTheme.colors.surface),
        content = {
            SettingScreenComposables.run { logoutButtonContent() }
        }
    )
}

/**
 * Both recommendation callbacks default to remembered AppModuleInit instances, built with 2 for
 * ads and 1 for content; callers may pass their own.
 */
@Composable
fun SettingScreen(
    onBack: () -> Unit,
    onToWeb: (title: String, url: String) -> Unit,
    onAdRecommendChange: (Boolean) -> Unit = remember { AppModuleInit(2) },
    onContentRecommendChange: (Boolean) -> Unit = remember { AppModuleInit(1) },
) {
    val viewModel: SettingViewModel = koinViewModel()
    // The `by` delegate reads the latest collected value, so the rows below always render the
    // current SettingUiState.
    val state by viewModel.state.collectAsState()
    AppScaffold(
        dialogState = state.dialogState,
        backgroundColor = AppTheme.colors.background,
        topBar = {
            TitleBar(
                title = "设置",
                onBack = onBack,
            )
        }
    ) {
        // padding(it) applies the inner padding that AppScaffold passes in, and
        // rememberScrollState keeps the scroll position across recompositions.
        Column(
            modifier = Modifier
                .padding(it)
                .padding(top = 10.dp)
                .background(AppTheme.colors.surface)
                .verticalScroll(rememberScrollState())
        ) {

            SettingSwitchItem(
                title = "个性化广告推荐",
                value = state.enableRecommendAd,
                onValueChange = remember(viewModel, onAdRecommendChange) {
                    // Keyed on both viewModel and the callback, so a new callback gives a new
                    // handler; the last argument, 0, sets this switch apart from the content
                    // switch, which passes 1.
                    SettingToggle(viewModel, onAdRecommendChange, 0)
                }
            )
            SettingSwitchItem(
                title = "个性化内容推荐",
                value = state.enableRecommend,
                onValueChange = remember(viewModel, onContentRecommendChange) {
                    SettingToggle(viewModel, onContentRecommendChange, 1)
                }
            )

            // The trailing text is state.cacheSize as the view model formats it; CLICK_CLEAR_CACHE
            // picks the clear-cache action.
            SettingItem(
                title = "清除缓存",
                content = {
                    Text(
                        text = state.cacheSize,
                        color = AppTheme.colors.textSecondary,
                    )
                },
                onClick = remember(viewModel) { SettingClickAction(viewModel, CLICK_CLEAR_CACHE) }
            )

            // The numbers 3 and 4 pick which agreement AgreementLinkAction opens through onToWeb.
            SettingItem(
                title = "隐私政策",
                onClick = remember(onToWeb) { AgreementLinkAction(3, onToWeb) }
            )
            SettingItem(
                title = "用户协议",
                onClick = remember(onToWeb) { AgreementLinkAction(4, onToWeb) }
            )

            // The account rows and the 16dp spacers, painted in the background color to form gaps,
            // appear only while state.isLoggedIn is true.
            if (state.isLoggedIn) {

                Spacer(
                    modifier = Modifier
                        .height(16.dp)
                        .fillMaxWidth()
                        .background(AppTheme.colors.background)
                )

                // This row and the logout button both use SettingConfirmAction with viewModel and
                // onBack and differ only in the constant passed: CONFIRM_LOGOUT here,
                // CONFIRM_EXIT_LOGIN below.
                SettingItem(
                    title = "注销账号",
                    showArrow = false,
                    content = { SettingScreenComposables.logoutWarningContent() },
                    onClick = remember(viewModel, onBack) { SettingConfirmAction(viewModel, onBack, CONFIRM_LOGOUT) }
                )

                Spacer(
                    modifier = Modifier
                        .height(16.dp)
                        .fillMaxWidth()
                        .background(AppTheme.colors.background)
                )

                Logout(
                    onClick = remember(viewModel, onBack) { SettingConfirmAction(viewModel, onBack, CONFIRM_EXIT_LOGIN) }
                )
            }
        }
    }
}
