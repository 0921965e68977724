/*
 * Settings for one full-screen video ad load: slot code, deep link, load type and theme.
 */
package com.selvovel.ads.csj.fullScreen

import com.selvovel.ads.csj.CSJAdLoadType

data class CSJFullScreenAdConfig(
    val codeId: String,
    val supportDeepLink: Boolean = true,
    val loadType: CSJAdLoadType = CSJAdLoadType.LOAD,
    val themeStatus: Int = 0
)
