package com.selvovel.ads.csj

import com.selvovel.ads.csj.banner.CSJBannerAdLoader
import com.selvovel.ads.csj.draw.CSJDrawAdLoader
import com.selvovel.ads.csj.fullScreen.CSJFullScreenAdLoader
import com.selvovel.ads.csj.reward.CSJRewardVideoAdLoader
import com.selvovel.ads.csj.splash.CSJSplashAdLoader

/**
 * The CSJ ad SDK as the app uses it; the companion answers the calls made on CSJAd itself.
 */
interface CSJAd {
    fun start(onSuccess: () -> Unit, onFailure: (Throwable) -> Unit)
    fun updateRecommendAd(enable: Boolean)
    fun getSDKVersion(): String
    fun init(config: CSJAdConfig)
    fun init(isDebug: Boolean)
    fun isSdkReady(): Boolean
    fun createBannerAdLoader(): CSJBannerAdLoader
    fun createSplashAdLoader(): CSJSplashAdLoader
    fun createFullScreenAdLoader(): CSJFullScreenAdLoader
    fun createDrawAdLoader(): CSJDrawAdLoader
    fun createRewardVideoAdLoader(): CSJRewardVideoAdLoader

    companion object : CSJAd by getCSJAd()
}
