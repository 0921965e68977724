/*
 * Receives a reward video ad's load, cache, show, click, reward, close, completion, error and skip
 * events.
 */
package com.selvovel.ads.csj.reward

import com.selvovel.ads.csj.CSJAdError

interface CSJRewardVideoAdListener {

    fun onRewardVideoAdLoadFail(error: CSJAdError)

    fun onRewardVideoCached(ad: CSJRewardVideoAd)

    fun onRewardVideoAdLoad(ad: CSJRewardVideoAd)

    fun onRewardVideoAdShow(ad: CSJRewardVideoAd)

    fun onRewardVideoAdClick(ad: CSJRewardVideoAd)

    fun onRewardVerify(ad: CSJRewardVideoAd, rewardInfo: CSJRewardInfo)

    fun onRewardVideoAdClose(ad: CSJRewardVideoAd)

    fun onVideoComplete(ad: CSJRewardVideoAd)

    fun onVideoError(ad: CSJRewardVideoAd)

    /**
     * Skip carries no ad object, so a listener shared by several ads cannot tell which one was
     * skipped.
     */
    fun onSkippedVideo()
}
