/*
 * Adapts the CSJAd interface to the TTAdSdk singleton. Each call passes straight through, so this
 * class keeps no state of its own; initialization and readiness live in the SDK. init turns a
 * CSJAdConfig into a TTAdConfig, start reports the SDK callback to the given lambdas, and the
 * create methods return loader instances.
 */
package com.selvovel.ads.csj

import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.selvovel.ads.AppContextHolder
import com.selvovel.ads.csj.banner.CSJBannerAdLoader
import com.selvovel.ads.csj.banner.CSJBannerAdLoaderImpl
import com.selvovel.ads.csj.draw.CSJDrawAdLoader
import com.selvovel.ads.csj.draw.CSJDrawAdLoaderImpl
import com.selvovel.ads.csj.fullScreen.CSJFullScreenAdLoader
import com.selvovel.ads.csj.fullScreen.CSJFullScreenAdLoaderImpl
import com.selvovel.ads.csj.reward.CSJRewardVideoAdLoader
import com.selvovel.ads.csj.reward.CSJRewardVideoAdLoaderImpl
import com.selvovel.ads.csj.splash.CSJSplashAdLoader
import com.selvovel.ads.csj.splash.CSJSplashAdLoaderImpl

internal class CSJAdSDKAndroidImpl: CSJAd {

    /**
     * The SDK's numeric fail code is dropped. Only msg reaches onFailure, wrapped in an Exception,
     * and a null msg is rendered as the text "null".
     */
    override fun start(onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) {
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                onSuccess()
            }

            override fun fail(code: Int, msg: String?) {
                onFailure(Exception("启动失败：$msg"))
            }
        })
    }

    /**
     * The config carries only the personalization data: "1" when enabled and "0" when disabled. A
     * null result from buildPersonalAdsData is passed to data() as it is.
     */
    override fun updateRecommendAd(enable: Boolean) {
        val config = TTAdConfig.Builder()
            .data(buildPersonalAdsData(if (enable) "1" else "0"))
            .build()
        TTAdSdk.updateAdConfig(config)
    }

    /**
     * Returns "unknown" when getAdManager returns null or its sdkVersion is null.
     */
    override fun getSDKVersion(): String {
        return TTAdSdk.getAdManager()?.sdkVersion ?: "unknown"
    }


    /**
     * Copies each CSJAdConfig field one-to-one onto the builder, then initializes the SDK with the
     * application context from AppContextHolder.
     */
    override fun init(config: CSJAdConfig) {
        val ttConfig = TTAdConfig.Builder()
            .appId(config.appId)
            .appName(config.appName)
            .debug(config.isDebug)
            .allowShowNotify(config.allowShowNotify)
            .themeStatus(config.themeStatus)
            .supportMultiProcess(config.supportMultiProcess)
            .build()
        TTAdSdk.init(AppContextHolder.context, ttConfig) // 初始化穿山甲SDK
    }

    /**
     * Every other field takes its CSJAdConfig default, including the default appId and appName.
     */
    override fun init(isDebug: Boolean) {
        init(CSJAdConfig(isDebug = isDebug))
    }

    /**
     * 检查 TTAdSdk是否初始化完成
     */
    override fun isSdkReady(): Boolean {
        return TTAdSdk.isSdkReady()
    }

    /**
     * Each create call builds a new loader; nothing is cached or shared between calls.
     */
    override fun createBannerAdLoader(): CSJBannerAdLoader {
        return CSJBannerAdLoaderImpl()
    }

    override fun createSplashAdLoader(): CSJSplashAdLoader {
        return CSJSplashAdLoaderImpl()
    }

    override fun createFullScreenAdLoader(): CSJFullScreenAdLoader {
        return CSJFullScreenAdLoaderImpl()
    }

    override fun createDrawAdLoader(): CSJDrawAdLoader {
        return CSJDrawAdLoaderImpl()
    }

    override fun createRewardVideoAdLoader(): CSJRewardVideoAdLoader {
        return CSJRewardVideoAdLoaderImpl()
    }

}
