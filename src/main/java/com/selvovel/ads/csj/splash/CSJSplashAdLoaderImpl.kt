/*
 * Loads a splash ad through the TTAdSdk by setting the shared ad manager's theme, building an
 * AdSlot from the config's sizes, deep-link flag and load type, and forwarding each SDK callback
 * to the caller's listener. Loaded or rendered ads, including failed renders, are wrapped in
 * CSJSplashAdImpl with the same listener and config, and SDK errors are copied into this library's
 * CSJAdError.
 */
package com.selvovel.ads.csj.splash

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.selvovel.ads.AppContextHolder
import com.selvovel.ads.csj.toTTAdLoadType

internal class CSJSplashAdLoaderImpl : CSJSplashAdLoader {

    override fun loadAd(config: CSJSplashAdConfig, listener: CSJSplashAdListener) {
        val ttAdManager = TTAdSdk.getAdManager().apply {
            setThemeStatus(config.themeStatus)
        }
        val ttAdNative = ttAdManager.createAdNative(AppContextHolder.context)
        val adSlot = AdSlot.Builder()
            .setCodeId(config.codeId)
            .setImageAcceptedSize(
                config.adSize.imageAcceptedWidth,
                config.adSize.imageAcceptedHeight
            )
            .setExpressViewAcceptedSize(
                config.adSize.expressViewAcceptedWidth,
                config.adSize.expressViewAcceptedHeight
            )
            .setSupportDeepLink(config.supportDeepLink)
            .setAdLoadType(config.loadType.toTTAdLoadType())
            .build()
        // The last argument multiplies config.timeout by 1000, so a timeout of 3 gives 3000.
        ttAdNative.loadSplashAd(adSlot, object: TTAdNative.CSJSplashAdListener{
            override fun onSplashRenderSuccess(ad: CSJSplashAd) {
                listener.onSplashRenderSuccess(CSJSplashAdImpl(ad, listener, config))
            }

            override fun onSplashRenderFail(ad: CSJSplashAd, error: CSJAdError) {
                // The fully qualified name is needed because the SDK's CSJAdError is imported
                // under the same simple name.
                listener.onSplashRenderFail(CSJSplashAdImpl(ad, listener, config), com.selvovel.ads.csj.CSJAdError(error.code, error.msg))
            }

            override fun onSplashLoadSuccess(ad: CSJSplashAd) {
                listener.onSplashLoadSuccess(CSJSplashAdImpl(ad, listener, config))
            }

            override fun onSplashLoadFail(error: CSJAdError) {
                listener.onSplashLoadFail(com.selvovel.ads.csj.CSJAdError(error.code, error.msg))
            }

        // timeout is converted to milliseconds for the SDK
        }, (config.timeout * 1000).toInt())
    }
}
