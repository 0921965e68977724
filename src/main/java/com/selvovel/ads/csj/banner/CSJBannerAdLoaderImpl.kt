/*
 * Builds an SDK ad slot from a CSJBannerAdConfig, requests express banner ads and hands the first
 * result to the listener wrapped in CSJBannerAdImpl. Results arrive only through the listener.
 * Failures come through onBannerAdLoadFail. Success comes through onBannerAdLoad, then rendering
 * starts, and its outcome arrives later through the wrapper's render callbacks.
 */
package com.selvovel.ads.csj.banner

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.selvovel.ads.AppContextHolder
import com.selvovel.ads.csj.CSJAdError
import com.selvovel.ads.csj.toTTAdLoadType

class CSJBannerAdLoaderImpl : CSJBannerAdLoader {

    override fun loadAd(config: CSJBannerAdConfig, listener: CSJBannerAdListener) {
        val context = AppContextHolder.context

        // Theme status is set on the ad manager before the native loader is created from it.
        val adManager = TTAdSdk.getAdManager().apply {
            setThemeStatus(config.themeStatus)
        }

        val adNative = adManager.createAdNative(context)
        val adSlot = AdSlot.Builder()
            .setCodeId(config.codeId)
            .setSupportDeepLink(config.supportDeepLink)
            .setAdLoadType(config.loadType.toTTAdLoadType())
            .setAdCount(config.adCount)
            .setExpressViewAcceptedSize(
                config.adSize.expressViewAcceptedWidth,
                config.adSize.expressViewAcceptedHeight
            )
            .setImageAcceptedSize(
                config.adSize.imageAcceptedWidth,
                config.adSize.imageAcceptedHeight
            )
            .build()

        adNative.loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String?) {
                listener.onBannerAdLoadFail(CSJAdError(code, message ?: "Unknown error"))
            }

            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                // A null or empty list is reported as a load failure with code -1, not as a
                // success.
                if (ads.isNullOrEmpty()) {
                    listener.onBannerAdLoadFail(CSJAdError(-1, "广告为空"))
                    return
                }

                // Only the first ad is used, even when adCount asks for more.
                val ad = ads[0]

                if (config.slideIntervalTime > 0) {
                    // The config holds seconds, so 30 becomes 30000 ms; zero or a negative value
                    // skips this call entirely.
                    ad.setSlideIntervalTime(config.slideIntervalTime * 1000) // Ms
                }

                // The wrapper attaches its listeners in its constructor, so it is built before
                // render() and render callbacks reach the listener; adView is still null when
                // onBannerAdLoad fires.
                val wrapper = CSJBannerAdImpl(ad, listener)
                listener.onBannerAdLoad(wrapper)
                ad.render()
            }
        })
    }
}
