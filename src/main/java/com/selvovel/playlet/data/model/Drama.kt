package com.selvovel.playlet.data.model

import kotlinx.serialization.Serializable

/**
 * 短剧详情
 */
@Serializable
data class Drama(
    val id: Long = 0,
    val thirdId: Long = 0,
    val title: String = "",
    val cover: String = "",
    val total: Int = 0,                         // 总集数
    val introduction: String = "",
    val categories: List<String> = emptyList(),
    val currentEpisode: Int = 1,
    val like: List<Like> = emptyList(),         // 各集点赞数
    val favoriteCount: Int = 0,
    val shareCount: Int = 0,
    val isFavorite: Boolean = false,
)
