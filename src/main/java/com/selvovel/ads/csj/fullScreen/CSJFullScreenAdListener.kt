package com.selvovel.ads.csj.fullScreen

import com.selvovel.ads.csj.CSJAdError

/**
 * Load and cache callbacks come from the loader; show, click, close, complete and skip come from
 * the ad wrapper.
 */
interface CSJFullScreenAdListener {

    /**
     * 全屏视频广告加载失败
     *
     * @param error 错误信息
     */
    fun onFullScreenAdLoadFail(error: CSJAdError)

    /**
     * 全屏视频广告缓存成功
     *
     * @param ad 广告对象
     */
    fun onFullScreenVideoCached(ad: CSJFullScreenAd)

    /**
     * 全屏视频广告加载成功
     *
     * @param ad 广告对象
     */
    fun onFullScreenAdLoad(ad: CSJFullScreenAd)

    /**
     * 全屏视频广告展示
     *
     * @param ad 广告对象
     */
    fun onFullScreenAdShow(ad: CSJFullScreenAd)

    /**
     * 全屏视频广告点击
     *
     * @param ad 广告对象
     */
    fun onFullScreenAdClick(ad: CSJFullScreenAd)

    /**
     * 全屏视频广告关闭
     *
     * @param ad 广告对象
     */
    fun onFullScreenAdClose(ad: CSJFullScreenAd)

    /**
     * 全屏视频广告播放完毕
     *
     * @param ad 广告对象
     */
    fun onVideoComplete(ad: CSJFullScreenAd)

    /**
     * 全屏视频广告跳过
     *
     * @param ad 广告对象
     */
    fun onSkippedVideo(ad: CSJFullScreenAd)
}
