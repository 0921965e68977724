package com.selvovel.playlet.data.network

import kotlinx.serialization.Serializable

/**
 * 分页数据模型
 * 用于处理后端返回的分页数据
 */
@Serializable
data class ApiPage<T>(
    val list: List<T> = emptyList(),
    val page: Int = 1,              // 当前页（后端：page）
    val pageSize: Int = 0,          // 每页大小（后端：pageSize）
    val pageCount: Int = 0,         // 总页数（后端：pageCount）
    val totalCount: Int = 0,        // 总记录数（后端：totalCount）
) {
    /**
     * 是否有下一页
     */
    fun hasMore(): Boolean = pageSize > 0 && page < pageCount && list.size >= pageSize

    /**
     * 是否为最后一页
     */
    fun isLastPage(): Boolean = !hasMore()
}
