/*
 * A loaded reward video ad that reports its eCPM and can be shown.
 */
package com.selvovel.ads.csj.reward

interface CSJRewardVideoAd {

    /**
     * 获取穿山甲平台eCPM
     */
    fun getECpm(): String

    fun show()
}
