/*
 * Holds splash ad request settings, with defaults for timeout, deep links and load type.
 */
package com.selvovel.ads.splash

import com.selvovel.ads.csj.CSJAdLoadType

data class SplashAdConfig(
    val codeId: String,
    // 广告的超时时间
    val timeout: Double = 3.5,
    val supportDeepLink: Boolean = true,
    val loadType: CSJAdLoadType = CSJAdLoadType.LOAD,
)
