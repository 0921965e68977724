/*
 * Requests a draw video ad from the CSJ SDK and turns the SDK result into CSJDrawAdListener calls.
 * It first applies the config's theme to the ad manager, builds an AdSlot from the config's size,
 * deep-link and load-type fields, then asks for an express draw feed ad. On success the first ad
 * is wrapped in CSJDrawAdImpl, reported through onDrawAdLoad and then rendered; on an error or an
 * empty result, onDrawAdLoadFail is called instead.
 */
package com.selvovel.ads.csj.draw

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.selvovel.ads.AppContextHolder
import com.selvovel.ads.csj.CSJAdError
import com.selvovel.ads.csj.toTTAdLoadType

class CSJDrawAdLoaderImpl : CSJDrawAdLoader {
    override fun loadAd(config: CSJDrawAdConfig, listener: CSJDrawAdListener) {
        val ttAdManager = TTAdSdk.getAdManager()
        ttAdManager.setThemeStatus(config.themeStatus)

        val ttAdNative = ttAdManager.createAdNative(AppContextHolder.context)
        val adSlot = AdSlot.Builder()
            .setCodeId(config.codeId)
            .setImageAcceptedSize(config.adSize.imageAcceptedWidth, config.adSize.imageAcceptedHeight)
            .setExpressViewAcceptedSize(config.adSize.expressViewAcceptedWidth, config.adSize.expressViewAcceptedHeight)
            .setSupportDeepLink(config.supportDeepLink)
            .setAdCount(1)// 只请求一个广告
            .setAdLoadType(config.loadType.toTTAdLoadType())
            .build()

        // If createAdNative returns null, the safe call skips loading, and no listener method is
        // invoked at all.
        ttAdNative?.loadExpressDrawFeedAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String?) {
                listener.onDrawAdLoadFail(
                    CSJAdError(code, message ?: "Unknown error")
                )
            }

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
                // A null or empty list is reported as a failure with code -1; otherwise only the
                // first ad is wrapped, then rendered once its listeners are attached.
                ads?.takeIf { it.isNotEmpty() }?.let { adList ->
                    // 取第一个广告
                    CSJDrawAdImpl(adList.first(), listener).let {
                        // Load is reported before render is called, so render callbacks can only
                        // reach the listener after onDrawAdLoad.
                        listener.onDrawAdLoad(it)
                    }
                    adList.first().render()
                } ?: run {
                    listener.onDrawAdLoadFail(
                        CSJAdError(-1, "Ad list is empty")
                    )
                }
            }
        })
    }
}
