/*
 * Immutable splash request settings. Only adSize has no default, so every caller must supply it,
 * while the other fields can be overridden.
 */
package com.selvovel.ads.csj.splash

import com.selvovel.ads.csj.CSJAdLoadType
import com.selvovel.ads.csj.CSJAdSize

data class CSJSplashAdConfig(
    val codeId: String = "YOUR_SPLASH_CODE_ID",
    val adSize: CSJAdSize,
    val timeout: Double = 3.5,
    val hideSkipButton: Boolean = false,
    val supportDeepLink: Boolean = true,
    val loadType: CSJAdLoadType = CSJAdLoadType.LOAD,
    val themeStatus: Int = 0,
)
