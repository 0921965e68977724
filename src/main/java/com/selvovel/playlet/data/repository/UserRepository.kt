/*
 * Passes account actions straight to ApiService: cancellation is a suspend call whose result is
 * discarded, while logout and WeChat login return the service's ApiResult flows.
 */
package com.selvovel.playlet.data.repository

import com.selvovel.playlet.data.model.UserInfo
import com.selvovel.playlet.data.network.ApiResult
import com.selvovel.playlet.data.network.ApiService
import kotlinx.coroutines.flow.Flow

class UserRepository(
    private val apiService: ApiService
) {
    suspend fun cancelAccount() {
        apiService.cancelAccount()
    }

    fun logout(): Flow<ApiResult<Any>> = apiService.logout()

    fun wechatLogin(code: String): Flow<ApiResult<UserInfo>> = apiService.wechatLogin(code)
}
