/*
 * Requests a full-screen video ad and reports the outcome through the listener.
 */
package com.selvovel.ads.csj.fullScreen

/**
 * 全屏视频广告加载器
 */
interface CSJFullScreenAdLoader {

    fun loadAd(config: CSJFullScreenAdConfig, listener: CSJFullScreenAdListener)

}
