/*
 * Wraps an SDK reward video ad. The eCPM is read from its mediation manager, and show uses the
 * current activity.
 */
package com.selvovel.ads.csj.reward

import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.selvovel.ads.AppContextHolder

class CSJRewardVideoAdImpl(
    private val ttRewardVideoAd: TTRewardVideoAd
) : CSJRewardVideoAd {
    override fun getECpm(): String = ttRewardVideoAd.mediationManager.showEcpm.ecpm

    override fun show() {
        ttRewardVideoAd.showRewardVideoAd(AppContextHolder.currentActivity)
    }
}
