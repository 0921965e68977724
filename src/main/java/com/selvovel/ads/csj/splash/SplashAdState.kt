/*
 * Splash ad lifecycle states: Loading, Error, or a phase that carries the ad it concerns.
 */
package com.selvovel.ads.csj.splash

sealed class SplashAdState {
    object Loading : SplashAdState()
    object Error : SplashAdState()
    data class Loaded(val ad: CSJSplashAd) : SplashAdState()
    data class Shown(val ad: CSJSplashAd) : SplashAdState()
    data class Closed(val ad: CSJSplashAd) : SplashAdState()
}
