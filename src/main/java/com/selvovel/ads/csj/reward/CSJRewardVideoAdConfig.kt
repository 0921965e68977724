/*
 * Settings for one reward video load: slot code, user and reward details, pass-through extra,
 * orientation, deep link, theme and load type. By default, orientation is portrait and the strings
 * are empty.
 */
package com.selvovel.ads.csj.reward

import android.content.res.Configuration
import com.selvovel.ads.csj.CSJAdLoadType

data class CSJRewardVideoAdConfig(
    val codeId: String = "YOUR_CODE_ID", // 激励视频广告code
    val userId: String = "", // 奖励视频用户id
    val rewardName: String = "",  // 奖励视频名称
    val rewardAmount: Int = 0,    // 奖励视频奖励数
    val mediaExtra: String = "",  // 透传参数
    val orientation: Int = Configuration.ORIENTATION_PORTRAIT, // 视频方向，默认竖屏
    val supportDeepLink: Boolean = true, // 是否支持deep link
    val themeStatus: Int = 0, // 主题设置
    val loadType: CSJAdLoadType = CSJAdLoadType.LOAD // 加载类型
)
