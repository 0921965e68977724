/*
 * Models a request's outcome as loading, success with data, or an error carrying an exception.
 * fold maps each state to one value, while onSuccess, onError and onLoading run a side effect only
 * for the matching state and return the same result, so they can be chained.
 */
package com.selvovel.playlet.data.network

/**
 * 请求结果封装
 */
sealed class ApiResult<out T> {
    data class Success<T>(val data: T) : ApiResult<T>()
    data class Error(val exception: Exception) : ApiResult<Nothing>()
    object Loading : ApiResult<Nothing>()
}

fun <T , R > ApiResult<out T>.fold(
    onLoading: () -> R,
    onSuccess: (T) -> R,
    onError: (Throwable) -> R
): R = when (this) {
    is ApiResult.Loading -> onLoading()
    is ApiResult.Success -> onSuccess(data)
    is ApiResult.Error -> onError(exception)
}

fun <T> ApiResult<out T>.onSuccess(action: (T) -> Unit): ApiResult<T> {
    if (this is ApiResult.Success) {
        action(data)
    }
    return this
}

fun <T> ApiResult<out T>.onError(action: (Exception) -> Unit): ApiResult<T> {
    if (this is ApiResult.Error) {
        action(exception)
    }
    return this
}

fun <T> ApiResult<out T>.onLoading(action: () -> Unit): ApiResult<T> {
    if (this is ApiResult.Loading) {
        action()
    }
    return this
}

val ApiResult<*>.isSuccess: Boolean
    get() = this is ApiResult.Success

val ApiResult<*>.isError: Boolean
    get() = this is ApiResult.Error

/**
 * Returns null for Loading and Error, and also for a Success whose data is null.
 */
fun <T> ApiResult<out T>.getOrNull(): T? = (this as? ApiResult.Success)?.data
