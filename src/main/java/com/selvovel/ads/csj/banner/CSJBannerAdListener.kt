/*
 * Receives each lifecycle event of a banner: load success or failure from the loader, then render,
 * show, click and close from the wrapper.
 */
package com.selvovel.ads.csj.banner

import com.selvovel.ads.csj.CSJAdError

interface CSJBannerAdListener {
    fun onBannerAdLoad(ad: CSJBannerAd)
    fun onBannerAdLoadFail(error: CSJAdError)
    fun onBannerAdClose(ad: CSJBannerAd)
    fun onBannerAdShow(ad: CSJBannerAd)
    fun onBannerAdClick(ad: CSJBannerAd)
    fun onBannerRenderSuccess(ad: CSJBannerAd)
    fun onBannerRenderFail(ad: CSJBannerAd, error: CSJAdError)
}
