/*
 * Wraps splash ad loading and display in Compose. An effect keyed on the config starts a load with
 * a remembered listener. On success, the listener stores the ad in state, and the resulting
 * recomposition shows the platform view. The short overload folds click, close, skip and load
 * failure into one onClose callback.
 */
package com.selvovel.ads.csj.splash

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.selvovel.ads.csj.CSJAd
import com.selvovel.ads.csj.CSJAdError

/**
 * Splash ad Composable.
 * Loads and displays a splash ad, calls onClose when the ad is clicked, closed, skipped or fails to load.
 * onError is called when loading or rendering fails.
 */
@Composable
fun SplashAdView(
    config: CSJSplashAdConfig,
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
    onError: ((CSJAdError) -> Unit)? = null,
) {
    // Render failure only reports the error and does not call onClose, while load failure calls
    // onClose before onError.
    SplashAdView(
        config = config,
        modifier = modifier,
        onAdClosed = { onClose() },
        onAdSkipped = { onClose() },
        onAdLoadFailed = {
            onClose()
            onError?.invoke(it)
        },
        onAdClicked = { onClose() },
        onRenderFailed = { _, err -> onError?.invoke(err) },
    )
}

/**
 * Splash ad Composable with full listener callbacks.
 */
@Composable
fun SplashAdView(
    config: CSJSplashAdConfig,
    modifier: Modifier = Modifier,
    onAdLoaded: ((CSJSplashAd) -> Unit)? = null,
    onAdLoadFailed: ((CSJAdError) -> Unit)? = null,
    onAdShow: ((CSJSplashAd) -> Unit)? = null,
    onAdClicked: ((CSJSplashAd) -> Unit)? = null,
    onAdClosed: ((CSJSplashAd) -> Unit)? = null,
    onAdSkipped: ((CSJSplashAd) -> Unit)? = null,
    onRenderSuccess: ((CSJSplashAd) -> Unit)? = null,
    onRenderFailed: ((CSJSplashAd, CSJAdError) -> Unit)? = null,
) {
    // Stays null until a load succeeds, so nothing is drawn before then.
    var splashAd by remember { mutableStateOf<CSJSplashAd?>(null) }

    // Remembered without keys, so it keeps the callbacks from the first composition even if later
    // ones differ.
    val listener = remember {
        object : CSJSplashAdListener {
            override fun onSplashLoadSuccess(ad: CSJSplashAd) {
                // Setting state here triggers the recomposition that reaches the display branch
                // below.
                splashAd = ad
                onAdLoaded?.invoke(ad)
            }

            override fun onSplashLoadFail(error: CSJAdError) {
                onAdLoadFailed?.invoke(error)
            }

            override fun onSplashShow(ad: CSJSplashAd) {
                onAdShow?.invoke(ad)
            }

            override fun onSplashClick(ad: CSJSplashAd) {
                onAdClicked?.invoke(ad)
            }

            override fun onSplashClose(ad: CSJSplashAd) {
                onAdClosed?.invoke(ad)
            }

            override fun onSplashSkip(ad: CSJSplashAd) {
                onAdSkipped?.invoke(ad)
            }

            override fun onSplashRenderSuccess(ad: CSJSplashAd) {
                onRenderSuccess?.invoke(ad)
            }

            override fun onSplashRenderFail(ad: CSJSplashAd, error: CSJAdError) {
                onRenderFailed?.invoke(ad, error)
            }
        }
    }

    // Runs again only when config changes. splashAd is not cleared, so an earlier ad stays shown
    // until the new load succeeds.
    LaunchedEffect(config) {
        CSJAd.createSplashAdLoader().loadAd(config, listener)
    }

    // The view always fills the available size, on top of the caller's modifier.
    splashAd?.let { ad ->
        PlatformSplashAdView(ad, modifier.fillMaxSize())
    }
}
