package com.selvovel.ads.csj.splash

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Shows the splash ad's view.
 */
@Composable
fun PlatformSplashAdView(ad: CSJSplashAd, modifier: Modifier) {
    AndroidView(factory = { ad.adView as View }, modifier = modifier)
}
