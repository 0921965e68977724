/*
 * Wraps one SDK express banner ad and forwards its click, show, render and dislike events to a
 * CSJBannerAdListener, passing itself as the ad. Both SDK listeners are attached in the
 * constructor, so the wrapper must exist before the ad is rendered. The rendered View is kept and
 * exposed as adView.
 */
package com.selvovel.ads.csj.banner

import android.view.View
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.selvovel.ads.AppContextHolder
import com.selvovel.ads.csj.CSJAdError

class CSJBannerAdImpl(
    private val ttBannerAd: TTNativeExpressAd,
    private val listener: CSJBannerAdListener
) : CSJBannerAd {

    /**
     * Stays null until the SDK reports a successful render, so adView is null before that and
     * after a render failure.
     */
    private var renderedView: View? = null

    init {
        val interactionListener = object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) {
                listener.onBannerAdClick(this@CSJBannerAdImpl)
            }

            override fun onAdShow(view: View?, type: Int) {
                listener.onBannerAdShow(this@CSJBannerAdImpl)
            }

            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                renderedView = view
                listener.onBannerRenderSuccess(this@CSJBannerAdImpl)
            }

            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                listener.onBannerRenderFail(
                    this@CSJBannerAdImpl,
                    CSJAdError(code, msg ?: "渲染失败")
                )
            }
        }

        val dislikeCallback = object : TTAdDislike.DislikeInteractionCallback {
            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                // Only a forced dislike choice destroys the SDK ad and reports a close; other
                // selections are ignored.
                if (enforce) {
                    ttBannerAd.destroy()
                    listener.onBannerAdClose(this@CSJBannerAdImpl)
                }
            }

            override fun onCancel() {}
            override fun onShow() {}
        }

        // The dislike dialog gets whichever activity AppContextHolder holds when this wrapper is
        // constructed.
        ttBannerAd.setDislikeCallback(AppContextHolder.currentActivity, dislikeCallback)
        ttBannerAd.setExpressInteractionListener(interactionListener)
    }

    override val adView: Any?
        get() = renderedView

    override fun show() {}

    override fun destroy() {
        ttBannerAd.destroy()
    }
}
