/*
 * Entry point for requesting a splash ad, whose results arrive through the given listener.
 */
package com.selvovel.ads.csj.splash

interface CSJSplashAdLoader {
    fun loadAd(
        config: CSJSplashAdConfig,
        listener: CSJSplashAdListener,
    )
}
