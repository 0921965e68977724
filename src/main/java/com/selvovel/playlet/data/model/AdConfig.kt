package com.selvovel.playlet.data.model

import kotlinx.serialization.Serializable

/**
 * 广告配置
 */
@Serializable
data class AdConfig(
    val aggregationSplash: Boolean = true,  // 聚合开屏广告
    val drawAd: Boolean = true,             // Draw 广告
    val freeEpisode: Int = 20,              // 免费剧集数
    val lockEpisode: Int = 10               // 锁定剧集数
)
