package app.splash.privacy

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.ui.components.ActionFunction0
import app.ui.components.CallbackFunction1
import com.selvovel.ads.splash.SplashAdView
import com.selvovel.playlet.data.setting.AppSettings
import kotlin.system.exitProcess

@Composable
fun SplashScreen(
    onAgree: () -> Unit,
    onToMain: () -> Unit,
    onToWeb: (userAgreementUrl: String, privacyAgreementUrl: String) -> Unit,
    onAdShow: (String) -> Unit,
) {
    // 非首开直接进 SDK_INITIALIZING（隐私弹窗仅在首次打开时显示）
    val privacyStep = remember { mutableStateOf<Any?>(if (AppSettings.isFirstOpen) PrivacyStep.FIRST_OPEN_DIALOG else PrivacyStep.SDK_INITIALIZING) }
    val splashAdShown = remember { mutableStateOf(false) }

    val startSdks = remember {
        ActionFunction0(5, privacyStep)
    }

    val onPrivacyActionHandleAgree = remember(onAgree) {
        {
            // Agreeing records the first open, so later opens skip the dialog.
            AppSettings.isFirstOpen = false
            onAgree()
            privacyStep.value = PrivacyStep.SDK_INITIALIZING
        }
    }

    // Keyed on the state value, so the effect restarts on every state change and startSdks() runs
    // once per entry into SDK_INITIALIZING.
    LaunchedEffect(privacyStep.value) {
        if (privacyStep.value == PrivacyStep.SDK_INITIALIZING) {
            startSdks()
        }
    }

    // A separate effect with the same key, so reaching TO_HOME calls onToMain once per entry into
    // that state.
    LaunchedEffect(privacyStep.value) {
        if (privacyStep.value == PrivacyStep.TO_HOME) {
            onToMain()
        }
    }

    Box {
        // Startup content stays composed until splashAdShown turns true, which CallbackFunction1 is
        // given to set when the ad shows.
        if (!splashAdShown.value) {
            // Declining exits the process.
            StartupContent(onPrivacyActionHandleAgree, { exitProcess(0) }, onToWeb)
        }

        if (privacyStep.value == PrivacyStep.SHOW_SPLASH_AD) {
            val onSplashShow = remember(onAdShow) {
                CallbackFunction1(1, splashAdShown) { onAdShow(it as String) }
            }

            val onSplashClose = remember(onToMain) {
                // Remembered per onToMain so the ad close action tracks the current callback.
                { onToMain() }
            }
            SplashAdView(
                "YOUR_SPLASH_AD_ID",
                false,
                onSplashShow,
                onSplashClose
            )
        }
    }
}
