/*
 * Shows the launch splash and picks a cold-start flow or a hot-launch flow from an intent extra.
 * While the activity lives, back presses are swallowed and AppLifecycleManager.splashLaunched
 * stays set. onDestroy clears that flag and resets SplashAdHolder. Both flows report their ad
 * source into Compose state, and that value decides whether the root box is padded below the
 * status bar.
 */
package com.selvovel.playlet.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import ads.SplashAdHolder
import app.splash.privacy.SplashScreen
import app.ui.callbacks.SplashActivityAction
import com.selvovel.playlet.navigation.AppNavController
import com.selvovel.playlet.navigation.AppRoute
import com.selvovel.playlet.utils.AppLifecycleManager
import hotsplash.HotSplashScreen
import statusbar.setStatusBarStyle
import theme.AppTheme

class SplashActivity : ComponentActivity() {
    companion object

    /**
     * This defaults to false, so an intent without "extra_is_hot" gets the cold-start flow.
     */
    private val isHotLaunch: Boolean by lazy { intent.getBooleanExtra("extra_is_hot", false) }

    /**
     * The hot-launch screen calls this when it finishes; all it does is close this activity.
     */
    val backAction: () -> Unit = { finish() }

    // 拦截返回键
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        // The callback is enabled from the start and its body is empty, so back does nothing here.
        // The user can only leave through the screens' callbacks.
        override fun handleOnBackPressed() {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing this activity as the lifecycle owner ties the callback to the activity's
        // lifecycle.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        setStatusBarStyle(isDarkBackground = false)
        // The reset in onDestroy pairs with this line, so the flag marks a splash as showing until
        // this activity is destroyed.
        AppLifecycleManager.splashLaunched = true

        setContent {
            // The state starts empty, so there is no status bar padding at first. When a screen
            // reports "ks", the box recomposes with statusBarsPadding.
            var adSource by remember { mutableStateOf("") }

            AppTheme {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppTheme.colors.background)
                        .then(if (adSource == "ks") Modifier.statusBarsPadding() else Modifier)
                ) {
                    // A cold start shows the full splash and ends in the main screen; the
                    // "extra_is_hot" extra switches to the hot-launch screen, which only finishes.
                    if (!isHotLaunch) {
                        SplashScreen(
                            onAgree = {},
                            onToMain = { SplashActivityAction(this@SplashActivity, 3).invoke() },
                            onToWeb = { title, url -> AppNavController(this@SplashActivity).navigate(AppRoute.Web(url, title)) },
                            onAdShow = { adSource = it }
                        )
                    } else {
                        HotSplashScreen(
                            onFinish = { backAction() },
                            onAdSourceChange = { adSource = it }
                        )
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLifecycleManager.splashLaunched = false

        // This drops any held splash ad and the loading flag, so a later splash does not see this
        // one's ad state.
        SplashAdHolder.currentAd = null
        SplashAdHolder.isLoading = false
    }
}
