/*
 * Holds an access token, its refresh token and an expiry value, serializable via
 * kotlinx.serialization.
 */
package com.selvovel.playlet.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Token(
    val accessToken: String,  // 访问令牌
    val refreshToken: String, // 刷新令牌
    val expiresAt: Int,       // 过期时间
)
