/*
 * Passes home-screen requests straight to ApiService, a category list and pages of drama items for
 * a named menu, returning its flows unchanged.
 */
package com.selvovel.playlet.data.repository

import com.selvovel.playlet.data.model.Category
import com.selvovel.playlet.data.model.DramaListItem
import com.selvovel.playlet.data.network.ApiPage
import com.selvovel.playlet.data.network.ApiResult
import com.selvovel.playlet.data.network.ApiService
import kotlinx.coroutines.flow.Flow

class HomeRepository(
    private val apiService: ApiService,
) {
    fun getHomeCategory(): Flow<ApiResult<List<Category>>> {
        return apiService.getHomeCategory()
    }

    /**
     * The menu string, page and page size are forwarded as they are to apiService.getPage.
     */
    fun getPageByMenu(
        menu: String,
        page: Int,
        pageSize: Int
    ): Flow<ApiResult<ApiPage<DramaListItem>>> {
        return apiService.getPage(menu, page, pageSize)
    }
}
