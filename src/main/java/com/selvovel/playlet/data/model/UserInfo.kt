/*
 * Holds a user's profile, balances and session tokens as a serializable record; isLoggedIn needs
 * both a non-blank accessToken and a positive id.
 */
package com.selvovel.playlet.data.model

import kotlinx.serialization.Serializable

/**
 * Only sex lacks a default, so decoding fails without it.
 */
@Serializable
data class UserInfo(
    val id: Int = 0,
    val wechatOpenId: String = "",
    val aliOpenId: String = "",
    val username: String = "",
    val nickname: String = "",
    val avatar: String = "",
    val sex: Int,
    val mobile: String = "",
    val balance: Double = 0.0,
    val goldBalance: Int = 0,
    val invitationCode: String = "",
    val accessToken: String = "",
    val refreshToken: String = "",
    val expiresAt: Int = 0
) {
    // 判断用户是否已登录
    fun isLoggedIn(): Boolean = accessToken.isNotBlank() && id > 0
}
