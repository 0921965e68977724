/*
 * Maps each CSJAdLoadType to the TTAdLoadType of the same name; the when is exhaustive, so any
 * added value must be mapped here.
 */
package com.selvovel.ads.csj

import com.bytedance.sdk.openadsdk.TTAdLoadType

fun CSJAdLoadType.toTTAdLoadType(): TTAdLoadType {
    return when(this) {
        CSJAdLoadType.PRELOAD -> TTAdLoadType.PRELOAD
        CSJAdLoadType.LOAD -> TTAdLoadType.LOAD
        CSJAdLoadType.UNKNOWN -> TTAdLoadType.UNKNOWN
    }
}
