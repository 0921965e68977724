/*
 * Defines the rewarded-video loading contract. It also gives a default loadShowAd, which shows the
 * ad as soon as it loads and reduces the listener's callbacks to three lambdas: show, reward
 * result and failure.
 */
package com.selvovel.ads.csj.reward

import com.selvovel.ads.csj.CSJAdError

interface CSJRewardVideoAdLoader {
    fun loadAd(config: CSJRewardVideoAdConfig, listener: CSJRewardVideoAdListener)

    fun loadShowAd(
        config: CSJRewardVideoAdConfig,
        onShow: (eCpm: String) -> Unit,
        onRewardVerify: (isVerify: Boolean, skipped: Boolean) -> Unit,
        onFailed: ((error: CSJAdError) -> Unit)? = null,
    ) {
        // This flag is set when a reward callback arrives, so a later skip does not report a
        // second result. For example, a reward followed by a skip produces one call, (valid,
        // false), and a skip with no reward produces (false, true).
        var isRewardArrived = false
        loadAd(
            config,
            object : CSJRewardVideoAdListener {
                override fun onRewardVideoAdLoad(ad: CSJRewardVideoAd) {
                    // The ad is shown from inside the load callback, so callers of loadShowAd
                    // never hold the ad object themselves.
                    ad.show()
                }

                override fun onRewardVerify(
                    ad: CSJRewardVideoAd,
                    rewardInfo: CSJRewardInfo,
                ) {
                    isRewardArrived = true
                    onRewardVerify.invoke(rewardInfo.isRewardValid, false)
                }

                override fun onSkippedVideo() {
                    if (!isRewardArrived) {
                        onRewardVerify.invoke(false, true)
                    }
                }

                override fun onRewardVideoAdLoadFail(error: CSJAdError) {
                    // If onFailed is left null, load failures reach no caller.
                    onFailed?.invoke(error)
                }

                override fun onRewardVideoCached(ad: CSJRewardVideoAd) {}

                override fun onVideoComplete(ad: CSJRewardVideoAd) {}

                override fun onVideoError(ad: CSJRewardVideoAd) {
                    // Playback errors also go to onFailed, with code -1, so the callback alone
                    // does not tell them apart from load failures.
                    onFailed?.invoke(CSJAdError(-1, "onVideoError"))
                }

                override fun onRewardVideoAdShow(ad: CSJRewardVideoAd) {
                    onShow.invoke(ad.getECpm())
                }

                override fun onRewardVideoAdClick(ad: CSJRewardVideoAd) {}

                override fun onRewardVideoAdClose(ad: CSJRewardVideoAd) {}
            },
        )
    }
}
