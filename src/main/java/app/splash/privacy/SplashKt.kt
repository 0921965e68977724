package app.splash.privacy

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.g
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.internal.d_2
import app.ads.AdConfig
import app.ui.components.ActionFunction0
import app.ui.components.CallbackFunction1
import com.selvovel.ads.splash.SplashAdView
import com.selvovel.playlet.data.setting.AppSettings

@Composable
fun SplashScreen(
    onAgree: () -> Unit,
    onToMain: () -> Unit,
    onToWeb: (userAgreementUrl: String, privacyAgreementUrl: String) -> Unit,
    onAdShow: (String) -> Unit,
) {
    // 非首开直接进 SDK_INITIALIZING（隐私弹窗仅在首次打开时显示）
    val tearProvider = remember { mutableStateOf(if (AppSettings.isFirstOpen()) AboutActions.FIRST_OPEN_DIALOG else AboutActions.SDK_INITIALIZING) }
    val tearLabel = remember { mutableStateOf(false) }

    val pick = remember {
        ActionFunction0(5, tearProvider)
    }

    val onPrivacyActionHandleAgree = remember(onAgree) {
        g(12, pick, onAgree, tearProvider)
    }

    // Keyed on the state value, so the effect restarts on every state change and pick() runs once
    // per entry into SDK_INITIALIZING.
    LaunchedEffect(tearProvider.value) {
        if (tearProvider.value == AboutActions.SDK_INITIALIZING) {
            pick()
        }
    }

    // A separate effect with the same key, so reaching TO_HOME calls onToMain once per entry into
    // that state.
    LaunchedEffect(tearProvider.value) {
        if (tearProvider.value == AboutActions.TO_HOME) {
            onToMain()
        }
    }

    Box {
        // Startup content stays composed until tearLabel turns true, which CallbackFunction1 is
        // given to set when the ad shows.
        if (!tearLabel.value) {
            // Kind 0 exits the process, so it serves as the exit action.
            StartupContent(onPrivacyActionHandleAgree, remember { StaticProvider(0) } as () -> Unit, onToWeb)
        }

        if (tearProvider.value == AboutActions.SHOW_SPLASH_AD) {
            AdConfig
            val pick = remember(onAdShow) {
                CallbackFunction1(1, tearLabel, onAdShow)
            }

            val clickAction = remember(onToMain) {
                // Remembered per onToMain so the ad click action tracks the current callback.
                d_2(15, onToMain)
            }
            SplashAdView(
                "YOUR_SPLASH_AD_ID",
                false,
                pick,
                clickAction
            )
        }
    }
}
