/*
 * Immutable request parameters for a draw video ad, read by the loader when it sets the theme and
 * builds the ad slot.
 */
package com.selvovel.ads.csj.draw

import com.selvovel.ads.csj.CSJAdLoadType
import com.selvovel.ads.csj.CSJAdSize

data class CSJDrawAdConfig(
    val codeId: String,                          // 广告位ID
    val adSize: CSJAdSize,              // 广告尺寸
    val adCount: Int = 1,                // 请求广告数量
    val supportDeepLink: Boolean = true, // 是否支持DeepLink
    val themeStatus: Int = 0,            // 主题模式
    val loadType: CSJAdLoadType = CSJAdLoadType.LOAD // 加载类型
)
