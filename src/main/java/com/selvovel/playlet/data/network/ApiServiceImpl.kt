package com.selvovel.playlet.data.network

import com.selvovel.playlet.data.model.AdConfig
import com.selvovel.playlet.data.model.Category
import com.selvovel.playlet.data.model.Drama
import com.selvovel.playlet.data.model.DramaListItem
import com.selvovel.playlet.data.model.UserInfo
import com.selvovel.playlet.data.model.Version
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import kotlinx.coroutines.flow.Flow

/**
 * ApiService over the configured client (base URL, signature, bearer token); the server paths,
 * relative to API_BASE, are kept here.
 */
class ApiServiceImpl(private val client: HttpClient) : ApiService {

    override fun logout(): Flow<ApiResult<String>> =
        safeApiCall { client.post("user/logout").body() }

    override fun wechatLogin(code: String): Flow<ApiResult<UserInfo>> =
        safeApiCall { client.post("user/wechat/login") { parameter("code", code) }.body() }

    override fun getHomeCategory(): Flow<ApiResult<List<Category>>> =
        safeApiCall { client.get("home/category").body() }

    override fun getHotSearchWord(): Flow<ApiResult<List<String>>> =
        safeApiCall { client.get("search/hot").body() }

    override fun getAdConfig(): Flow<ApiResult<AdConfig>> =
        safeApiCall { client.get("ad/config").body() }

    override fun getDramaList(
        category: String,
        oriented: Int,
        orderBy: String,
        order: String,
        page: Int,
        pageSize: Int
    ): Flow<ApiResult<ApiPage<DramaListItem>>> = safeApiCall {
        client.get("drama/list") {
            parameter("category", category)
            parameter("oriented", oriented)
            parameter("orderBy", orderBy)
            parameter("order", order)
            parameter("page", page)
            parameter("pageSize", pageSize)
        }.body()
    }

    override fun getDramaDetail(id: Long, thirdId: Long): Flow<ApiResult<Drama>> = safeApiCall {
        client.get("drama/detail") {
            parameter("id", id)
            parameter("thirdId", thirdId)
        }.body()
    }

    override fun getSearchResult(word: String, page: Int, pageSize: Int): Flow<ApiResult<ApiPage<DramaListItem>>> =
        safeApiCall {
            client.get("search") {
                parameter("word", word)
                parameter("page", page)
                parameter("pageSize", pageSize)
            }.body()
        }

    override fun getPage(menu: String, page: Int, pageSize: Int): Flow<ApiResult<ApiPage<DramaListItem>>> =
        safeApiCall {
            client.get("page") {
                parameter("menu", menu)
                parameter("page", page)
                parameter("pageSize", pageSize)
            }.body()
        }

    override fun checkVersion(): Flow<ApiResult<Version>> =
        safeApiCall { client.get("app/version").body() }

    override suspend fun dramaLikeStatistics(id: Long, episode: Int, isDislike: Boolean) {
        safeApiCallNoResult<Int> {
            client.post("statistics/like") {
                parameter("id", id)
                parameter("episode", episode)
                parameter("isDislike", isDislike)
            }
        }
    }

    override suspend fun shareDramaStatistics(id: Long) {
        safeApiCallNoResult<Int> { client.post("statistics/share") { parameter("id", id) } }
    }

    override suspend fun cancelAccount() {
        safeApiCallNoResult<String> { client.post("user/cancel") }
    }
}
