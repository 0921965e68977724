/*
 * Exposes a loaded full-screen video ad that can be shown.
 */
package com.selvovel.ads.csj.fullScreen

/**
 * 全屏广告
 */
interface CSJFullScreenAd {

    fun show()

}
