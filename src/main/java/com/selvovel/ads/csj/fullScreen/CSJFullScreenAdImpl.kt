/*
 * Wraps a loaded SDK full-screen video ad and forwards its show, click, skip, complete and close
 * events to the caller's listener. Each event passes this wrapper to the listener, not the raw SDK
 * ad.
 */
package com.selvovel.ads.csj.fullScreen

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.selvovel.ads.AppContextHolder

class CSJFullScreenAdImpl(
    private val ttFullScreenAd: TTFullScreenVideoAd,
    private val listener: CSJFullScreenAdListener
) : CSJFullScreenAd {
    init {
        ttFullScreenAd.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            override fun onAdClose() {
                listener.onFullScreenAdClose(this@CSJFullScreenAdImpl)
            }

            override fun onAdShow() {
                listener.onFullScreenAdShow(this@CSJFullScreenAdImpl)
            }

            override fun onAdVideoBarClick() {
                listener.onFullScreenAdClick(this@CSJFullScreenAdImpl)
            }

            override fun onSkippedVideo() {
                listener.onSkippedVideo(this@CSJFullScreenAdImpl)
            }

            override fun onVideoComplete() {
                listener.onVideoComplete(this@CSJFullScreenAdImpl)
            }
        })
    }

    override fun show() {
        // Uses whatever activity AppContextHolder reports as current at call time, so call it
        // while the intended activity is in front.
        ttFullScreenAd.showFullScreenVideoAd(AppContextHolder.currentActivity)
    }
}
