/*
 * Starts a banner load and reports the outcome only through the given listener.
 */
package com.selvovel.ads.csj.banner

interface CSJBannerAdLoader {
    fun loadAd(config: CSJBannerAdConfig, listener: CSJBannerAdListener)
}
