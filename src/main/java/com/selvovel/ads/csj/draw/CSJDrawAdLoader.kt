/*
 * Entry point that requests a draw ad and delivers results through the listener, not a return
 * value.
 */
package com.selvovel.ads.csj.draw

interface CSJDrawAdLoader {
    fun loadAd(config: CSJDrawAdConfig, listener: CSJDrawAdListener)
}
