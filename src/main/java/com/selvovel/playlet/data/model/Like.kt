package com.selvovel.playlet.data.model

import kotlinx.serialization.Serializable

/**
 * 点赞状态
 */
@Serializable
data class Like(
    val episodeIndex: Int,
    val likeCount: Int
)
