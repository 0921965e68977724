/*
 * Connects the search screens to two sources: the network for hot words and paged results, and the
 * local history table for past keywords. Network calls return ApiService's ApiResult flows as they
 * are. History can be read as a flow that keeps updating or as a one-time suspend query. Recording
 * a search runs the insert and then the trim inside one safeDbCall block, so the trim always sees
 * the new row.
 */
package com.selvovel.playlet.data.repository

import com.selvovel.playlet.data.database.safeDbCall
import com.selvovel.playlet.data.database.dao.SearchHistoryDao
import com.selvovel.playlet.data.database.entity.SearchHistoryEntity
import com.selvovel.playlet.data.model.DramaListItem
import com.selvovel.playlet.data.network.ApiPage
import com.selvovel.playlet.data.network.ApiResult
import com.selvovel.playlet.data.network.ApiService
import kotlinx.coroutines.flow.Flow

class SearchRepository(
    private val apiService: ApiService,
    private val dao: SearchHistoryDao
) {

    fun getHotSearchWord(): Flow<ApiResult<List<String>>> = apiService.getHotSearchWord()

    fun getSearchResult(word: String, page: Int, pageSize: Int): Flow<ApiResult<ApiPage<DramaListItem>>> =
        apiService.getSearchResult(word, page, pageSize)

    fun observeHistory(): Flow<List<SearchHistoryEntity>> = dao.getSearchHistoryListFlow()

    suspend fun getHistory() = dao.getLatestHistoryList()

    suspend fun addSearch(keyword: String) {

        // Blank or whitespace-only keywords are dropped before any database work. Other keywords
        // are stored untrimmed, so " abc" and "abc" are saved as given.
        if (keyword.isBlank()) return

        safeDbCall {
            // 1. 新增或更新搜索记录
            dao.insert(
                SearchHistoryEntity(
                    keyword = keyword
                )
            )

            // 2. 清理超出上限的记录
            dao.deleteOverflow()
        }
    }

    suspend fun clearAll() {
        dao.clearAll()
    }
}
