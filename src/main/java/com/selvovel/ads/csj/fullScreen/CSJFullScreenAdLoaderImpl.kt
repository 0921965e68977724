/*
 * Loads a full-screen video ad through the SDK ad manager. It builds the ad slot from the config
 * and turns the SDK load callbacks into listener calls. Loaded ads are wrapped in
 * CSJFullScreenAdImpl, bound to the same listener.
 */
package com.selvovel.ads.csj.fullScreen

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.selvovel.ads.AppContextHolder
import com.selvovel.ads.csj.CSJAdError
import com.selvovel.ads.csj.toTTAdLoadType

class CSJFullScreenAdLoaderImpl : CSJFullScreenAdLoader {
    override fun loadAd(config: CSJFullScreenAdConfig, listener: CSJFullScreenAdListener) {

        val adManager = TTAdSdk.getAdManager()
        adManager.setThemeStatus(config.themeStatus)

        val adNative = adManager.createAdNative(AppContextHolder.context)
        val adSlot = AdSlot.Builder()
            .setCodeId(config.codeId)
            .setSupportDeepLink(config.supportDeepLink)
            .setAdLoadType(config.loadType.toTTAdLoadType())
            .build()

        adNative.loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
            override fun onError(code: Int, message: String?) {
                // The SDK error code passes through unchanged, and a null message becomes "Unknown
                // error".
                listener.onFullScreenAdLoadFail(CSJAdError(code, message ?: "Unknown error"))
            }

            override fun onFullScreenVideoCached() {}

            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                if (ad != null) {
                    val fullScreenVideoAd = CSJFullScreenAdImpl(ad, listener)
                    listener.onFullScreenAdLoad(fullScreenVideoAd)
                } else {
                    // A load that delivers no ad is reported as a failure with code -1.
                    listener.onFullScreenAdLoadFail(CSJAdError(-1, "Ad is null"))
                }
            }

            // This creates a second wrapper, separate from the one given to onFullScreenAdLoad.
            // The listener therefore receives different objects for the same SDK ad.
            override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd) {
                val fullScreenVideoAd = CSJFullScreenAdImpl(ad, listener)
                listener.onFullScreenVideoCached(fullScreenVideoAd)
            }
        })
    }
}
