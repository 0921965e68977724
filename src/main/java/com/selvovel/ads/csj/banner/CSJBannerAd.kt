package com.selvovel.ads.csj.banner

/**
 * A loaded banner ad whose view is only available after it has rendered.
 */
interface CSJBannerAd {
    /**
     * 获取广告 View
     */
    val adView: Any? // 通常是 View

    /**
     * 显示广告
     */
    fun show()

    /**
     * 销毁广告
     */
    fun destroy()
}
