/*
 * Contract for a splash ad that exposes removal, showing and its untyped view.
 */
package com.selvovel.ads.csj.splash

interface CSJSplashAd {
    fun remove()

    fun show()

    val adView: Any
}
