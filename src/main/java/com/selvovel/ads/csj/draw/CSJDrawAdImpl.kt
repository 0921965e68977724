/*
 * Wraps one SDK express draw ad and relays its callbacks to a CSJDrawAdListener, always passing
 * the wrapper rather than the SDK object. Construction attaches both the interaction and video
 * listeners. The loader builds this wrapper before calling render, so render results pass through
 * these listeners. The view comes straight from the SDK ad, and destroy hands cleanup to it.
 */
package com.selvovel.ads.csj.draw

import android.view.View
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.selvovel.ads.csj.CSJAdError

internal class CSJDrawAdImpl(
    private val ttDrawAd: TTNativeExpressAd,
    private val listener: CSJDrawAdListener
) : CSJDrawAd {

    init {
        // Enables the SDK's interruptible-playback option for this ad before any listener is
        // attached.
        ttDrawAd.setCanInterruptVideoPlay(true)
        ttDrawAd.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) {
                listener.onDrawAdClick(this@CSJDrawAdImpl)
            }

            override fun onAdShow(view: View?, type: Int) {
                listener.onDrawAdShow(this@CSJDrawAdImpl)
            }

            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                listener.onDrawRenderFail(
                    this@CSJDrawAdImpl,
                    CSJAdError(code, msg ?: "")
                )
            }

            // The rendered width and height are dropped, so listeners learn only that rendering
            // succeeded.
            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                listener.onDrawRenderSuccess(this@CSJDrawAdImpl)
            }
        })

        ttDrawAd.setVideoAdListener(object : TTNativeExpressAd.ExpressVideoAdListener {
            override fun onVideoLoad() {
                listener.onVideoLoad(this@CSJDrawAdImpl)
            }

            override fun onVideoError(errorCode: Int, extraCode: Int) {
                listener.onVideoError(this@CSJDrawAdImpl)
            }

            override fun onVideoAdStartPlay() {
                listener.onVideoStart(this@CSJDrawAdImpl)
            }

            override fun onVideoAdPaused() {
                listener.onVideoPause(this@CSJDrawAdImpl)
            }

            override fun onVideoAdContinuePlay() {
                listener.onVideoResume(this@CSJDrawAdImpl)
            }

            override fun onProgressUpdate(current: Long, duration: Long) {}

            override fun onVideoAdComplete() {
                listener.onVideoComplete(this@CSJDrawAdImpl)
            }

            override fun onClickRetry() {}
        })
    }

    /**
     * Returned as Any? to match the interface, which keeps the Android View type out of the public
     * API.
     */
    override fun getAdView(): Any? = ttDrawAd.getExpressAdView()

    override fun show() { }

    override fun destroy() {
        // Delegates release to the SDK ad, because the wrapper holds no state of its own to clear.
        ttDrawAd.destroy()
    }
}
