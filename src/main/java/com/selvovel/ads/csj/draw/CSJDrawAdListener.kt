/*
 * Callback contract for the draw ad flow: load results come from the loader, while show, click,
 * render and video events come from CSJDrawAdImpl, each passing the wrapper.
 */
package com.selvovel.ads.csj.draw

import com.selvovel.ads.csj.CSJAdError

interface CSJDrawAdListener {
    fun onDrawAdLoad(ad: CSJDrawAd)
    fun onDrawAdLoadFail(error: CSJAdError)
    fun onDrawAdShow(ad: CSJDrawAd)
    fun onDrawAdClick(ad: CSJDrawAd)
    fun onDrawRenderSuccess(ad: CSJDrawAd)
    fun onDrawRenderFail(ad: CSJDrawAd, error: CSJAdError)
    
    // 视频播放状态回调
    fun onVideoStart(ad: CSJDrawAd)
    fun onVideoPause(ad: CSJDrawAd)
    fun onVideoResume(ad: CSJDrawAd)
    fun onVideoComplete(ad: CSJDrawAd)
    fun onVideoError(ad: CSJDrawAd)
    fun onVideoLoad(ad: CSJDrawAd)
}
