package com.selvovel.playlet.data.model

import kotlinx.serialization.Serializable

/**
 * 分类
 */
@Serializable
data class Category(
    val id: Int,
    val name: String
)
