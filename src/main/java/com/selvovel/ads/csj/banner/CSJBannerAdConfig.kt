/*
 * Holds the settings for one banner load request. CSJBannerAdLoaderImpl copies each field into the
 * SDK ad slot or the ad manager.
 */
package com.selvovel.ads.csj.banner

import com.selvovel.ads.csj.CSJAdLoadType
import com.selvovel.ads.csj.CSJAdSize

data class CSJBannerAdConfig(
    val codeId: String,
    val adSize: CSJAdSize,
    val adCount: Int = 1,
    val slideIntervalTime: Int = 0, // 0为不轮播
    val themeStatus: Int = 0,
    val supportDeepLink: Boolean = true,
    val loadType: CSJAdLoadType = CSJAdLoadType.LOAD
)
