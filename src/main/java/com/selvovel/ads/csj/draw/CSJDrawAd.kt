/*
 * Abstraction over one loaded draw video ad, exposing its view and lifecycle calls.
 */
package com.selvovel.ads.csj.draw

/**
 * draw视频 广告
 */
interface CSJDrawAd {
    fun getAdView():Any?
    fun show()
    fun destroy()
}
