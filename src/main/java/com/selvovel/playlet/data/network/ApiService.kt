/*
 * Declares the app's remote operations. The queries and the login and logout calls return a Flow
 * of ApiResult wrapping a model, a list of strings or categories, or an ApiPage of DramaListItem.
 * The statistics and account-cancel calls instead suspend and return Unit. getDramaList defaults
 * its filters to empty strings or zero, so callers need to pass only page and pageSize.
 */
package com.selvovel.playlet.data.network

import com.selvovel.playlet.data.model.AdConfig
import com.selvovel.playlet.data.model.Category
import com.selvovel.playlet.data.model.Drama
import com.selvovel.playlet.data.model.DramaListItem
import com.selvovel.playlet.data.model.UserInfo
import com.selvovel.playlet.data.model.Version
import kotlinx.coroutines.flow.Flow

/**
 * API 服务接口
 * 定义所有外部 API 调用
 */
interface ApiService {

    //region 外部包提供的API

    fun logout(): Flow<ApiResult<String>>

    fun wechatLogin(code: String) : Flow<ApiResult<UserInfo>>

    //endregion

    /**
     * 获取首页分类
     */
    fun getHomeCategory(): Flow<ApiResult<List<Category>>>

    /**
     * 获取热搜词
     */
    fun getHotSearchWord(): Flow<ApiResult<List<String>>>

    /**
     * 获取广告配置
     */
    fun getAdConfig(): Flow<ApiResult<AdConfig>>

    /**
     * 获取短剧列表
     */
    fun getDramaList(
        category: String = "",
        oriented: Int = 0,
        orderBy: String = "",
        order: String = "",
        page: Int,
        pageSize: Int
    ): Flow<ApiResult<ApiPage<DramaListItem>>>

    /**
     * 获取短剧详情
     */
    fun getDramaDetail(id: Long, thirdId: Long): Flow<ApiResult<Drama>>

    /**
     * 获取搜索结果
     */
    fun getSearchResult(word: String, page: Int, pageSize: Int): Flow<ApiResult<ApiPage<DramaListItem>>>

    /**
     * 获取短剧专题页面
     */
    fun getPage(menu: String, page: Int, pageSize: Int): Flow<ApiResult<ApiPage<DramaListItem>>>

    /**
     * 版本检查
     */
    fun checkVersion(): Flow<ApiResult<Version>>

    //region 统计
    suspend fun dramaLikeStatistics(id : Long , episode : Int , isDislike : Boolean)
    /**
     * These return Unit, so the caller gets no ApiResult for them, unlike the Flow-based methods
     * above.
     */
    suspend fun shareDramaStatistics(id : Long)
    //endregion

    /**
     * 注销
     */
    suspend fun cancelAccount()
}
