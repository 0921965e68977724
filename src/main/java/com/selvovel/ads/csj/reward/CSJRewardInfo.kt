package com.selvovel.ads.csj.reward

/**
 * 奖励信息
 */
data class CSJRewardInfo(
    /** 是否发放奖励 */
    val isRewardValid: Boolean,
    /** 奖励类型 */
    val rewardType: Int,
    /** 奖励名称 */
    val rewardName: String?,
    /** 奖励数量 */
    val rewardAmount: Int
)
