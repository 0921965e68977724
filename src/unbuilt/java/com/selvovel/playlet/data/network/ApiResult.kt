package com.selvovel.playlet.data.network

/**
 * 请求结果封装
 */
sealed class ApiResult<out T> {
    /**
     * Success carries non-null data; Error and Loading use Nothing so they fit any ApiResult.
     */
    data class Success<T>(val data: T) : ApiResult<T>()
    data class Error(val exception: Exception) : ApiResult<Nothing>()
    object Loading : ApiResult<Nothing>()
}
