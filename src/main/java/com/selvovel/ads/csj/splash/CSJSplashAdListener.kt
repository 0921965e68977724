/*
 * Callback contract covering the splash ad's load, render, display and user actions. Every
 * callback except onSplashLoadFail receives the wrapper ad, and both failure callbacks carry a
 * CSJAdError.
 */
package com.selvovel.ads.csj.splash

import com.selvovel.ads.csj.CSJAdError

interface CSJSplashAdListener {
    /**
     * 开屏广告加载成功
     */
    fun onSplashLoadSuccess(ad: CSJSplashAd)

    /**
     * 开屏广告加载失败
     */
    fun onSplashLoadFail(error: CSJAdError)

    /**
     * 开屏广告渲染成功
     */
    fun onSplashRenderSuccess(ad: CSJSplashAd)

    /**
     * 开屏广告渲染失败
     */
    fun onSplashRenderFail(
        ad: CSJSplashAd,
        error: CSJAdError,
    )

    /**
     * 开屏广告显示
     */
    fun onSplashShow(ad: CSJSplashAd)

    /**
     * 开屏广告点击
     */
    fun onSplashClick(ad: CSJSplashAd)

    /**
     * 开屏广告跳过
     */
    fun onSplashSkip(ad: CSJSplashAd)

    /**
     * 开屏广告关闭
     */
    fun onSplashClose(ad: CSJSplashAd)
}
