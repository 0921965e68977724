/*
 * Turns splash ad loader callbacks into one observable state. loadAd resets it to Loading and
 * starts a load through getCSJAd, then the listener moves it to Loaded, Shown or Closed, or to
 * Error on load failure, while callers only read adState.
 */
package com.selvovel.ads.csj.splash

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.selvovel.ads.csj.CSJAdError
import com.selvovel.ads.csj.getCSJAd

class SplashAdViewModel {
    private val _adState = mutableStateOf<SplashAdState>(SplashAdState.Loading)
    val adState: State<SplashAdState> = _adState

    fun loadAd(config: CSJSplashAdConfig) {
        // Resetting first means a repeated call replaces an earlier Error or Closed state.
        _adState.value = SplashAdState.Loading
        getCSJAd().createSplashAdLoader().loadAd(config, object : CSJSplashAdListener {
            override fun onSplashLoadSuccess(ad: CSJSplashAd) {
                _adState.value = SplashAdState.Loaded(ad)
            }

            override fun onSplashLoadFail(error: CSJAdError) {
                // The error detail is dropped, so observers only see the Error state.
                _adState.value = SplashAdState.Error
            }

            // Render results and clicks leave the state unchanged.
            override fun onSplashRenderSuccess(ad: CSJSplashAd) {

            }

            override fun onSplashRenderFail(ad: CSJSplashAd, error: CSJAdError) {

            }

            override fun onSplashShow(ad: CSJSplashAd) {
                _adState.value = SplashAdState.Shown(ad)
            }

            override fun onSplashClose(ad: CSJSplashAd) {
                _adState.value = SplashAdState.Closed(ad)
            }

            // A skip ends in the same Closed state as a normal close.
            override fun onSplashSkip(ad: CSJSplashAd) {
                _adState.value = SplashAdState.Closed(ad)
            }

            override fun onSplashClick(ad: CSJSplashAd) {

            }
        })
    }
}
