package com.selvovel.playlet.data.network

import kotlinx.serialization.Serializable

/**
 * 统一响应包装类
 */
@Serializable
data class ApiResponse<T>(
    val code: Int,
    val message: String,
    val data: T? = null,
)
