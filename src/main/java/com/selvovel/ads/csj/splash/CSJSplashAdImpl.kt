/*
 * Wraps an SDK splash ad and relays its show, click and close events to a CSJSplashAdListener,
 * passing this wrapper rather than the SDK object. Construction hides the skip button when the
 * config asks for it and registers the relay, so the listener is wired before any caller gets the
 * instance. The splash view is read from the SDK ad on each access.
 */
package com.selvovel.ads.csj.splash

import android.view.View

internal class CSJSplashAdImpl(
    private val ttSplashAd: com.bytedance.sdk.openadsdk.CSJSplashAd,
    private val listener: CSJSplashAdListener,
    config: CSJSplashAdConfig,
) : CSJSplashAd {
    override fun remove() {
    }

    override fun show() {
    }

    init {
        if (config.hideSkipButton) {
            ttSplashAd.hideSkipButton()
        }
        ttSplashAd.setSplashAdListener(
            object : com.bytedance.sdk.openadsdk.CSJSplashAd.SplashAdListener {
                override fun onSplashAdShow(ad: com.bytedance.sdk.openadsdk.CSJSplashAd) {
                    listener.onSplashShow(this@CSJSplashAdImpl)
                }

                override fun onSplashAdClose(
                    ad: com.bytedance.sdk.openadsdk.CSJSplashAd,
                    closeType: Int,
                ) {
                    // Any close type other than 1, for example 2, is reported as a plain close.
                    when (closeType) {
                        // 点击跳过
                        1 -> {
                            listener.onSplashSkip(this@CSJSplashAdImpl)
                        }
                        else -> {
                            listener.onSplashClose(this@CSJSplashAdImpl)
                        }
                    }
                }

                override fun onSplashAdClick(ad: com.bytedance.sdk.openadsdk.CSJSplashAd) {
                    listener.onSplashClick(this@CSJSplashAdImpl)
                }
            },
        )
    }

    val splashView: View
        get() = ttSplashAd.splashView

    override val adView: Any
        get() = splashView
}
