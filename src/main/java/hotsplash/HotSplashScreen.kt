package hotsplash

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import ads.SplashAdView

/**
 * The hot-start splash: shows the splash ad preloaded while the app was in the background (or
 * loads one) and finishes when it closes or fails.
 */
@Composable
fun HotSplashScreen(
    onFinish: () -> Unit,
    onAdSourceChange: (String) -> Unit,
) {
    // A null sdkName is reported as an empty string. onClose is the only way this screen finishes.
    SplashAdView(
        LocalContext.current as Activity,
        Modifier.fillMaxSize(),
        preload = true,
        onClose = onFinish,
        onAdShow = { onAdSourceChange(it.sdkName ?: "") },
    )
}
