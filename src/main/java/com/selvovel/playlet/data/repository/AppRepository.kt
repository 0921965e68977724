/*
 * Forwards version-check and ad-config calls straight to ApiService and returns its Flow of
 * ApiResult as is, adding no caching, retry or error mapping of its own.
 */
package com.selvovel.playlet.data.repository

import com.selvovel.playlet.data.model.AdConfig
import com.selvovel.playlet.data.model.Version
import com.selvovel.playlet.data.network.ApiResult
import com.selvovel.playlet.data.network.ApiService
import kotlinx.coroutines.flow.Flow

class AppRepository (private val apiService: ApiService) {

    // 检查版本
    fun checkVersion(): Flow<ApiResult<Version>> = apiService.checkVersion()

    // 获取广告配置
    fun getAdConfig(): Flow<ApiResult<AdConfig>> = apiService.getAdConfig()

}
