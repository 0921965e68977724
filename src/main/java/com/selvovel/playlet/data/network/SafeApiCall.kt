/*
 * Converts network calls into ApiResult values. safeApiCall emits Loading, then one Success or
 * Error built from an ApiResponse. safeApiCallNoResult decodes an HttpResponse body and returns a
 * single Unit result. Both count only code 0 as success, route thrown errors through
 * mapToAppException, and run on the given dispatcher, which is IO by default.
 */
package com.selvovel.playlet.data.network

import io.ktor.client.call.body
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * 全局异常转换
 */
fun mapToAppException(e: Throwable): AppException {
    return when (e) {
        // SocketTimeoutException 是 IOException 的子类，需先判断
        is SocketTimeoutException -> AppException.Timeout
        is IOException -> AppException.Network
        is SerializationException -> AppException.Serialization
        is ServerResponseException -> AppException.Server
        else -> AppException.Unknown(e.message ?: "未知错误")
    }
}

/**
 * 封装安全的 API 调用
 */
fun <T> safeApiCall(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    apiCall: suspend () -> ApiResponse<T>
): Flow<ApiResult<T>> = flow {
    // Emitted before the call runs, so a collector sees Loading even when the call then fails.
    emit(ApiResult.Loading)
    val result: ApiResult<T> = try {
        val response = apiCall()
        // A response with code 0 but null data still becomes an Error carrying the response
        // message.
        if (response.code == 0 && response.data != null) {
            ApiResult.Success(response.data)
        } else {
            ApiResult.Error(AppException.Api(response.message))
        }
    } catch (e: Throwable) {
        ApiResult.Error(mapToAppException(e))
    }
    emit(result)
}.flowOn(dispatcher)

suspend inline fun <reified T> safeApiCallNoResult(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    crossinline apiCall: suspend () -> HttpResponse
): ApiResult<Unit> = withContext(dispatcher){
    try {
        // T only guides decoding of the body; the decoded data is ignored, and only code and
        // message are read.
        val response = apiCall().body<ApiResponse<T>>()
        return@withContext if (response.code == 0) {
            ApiResult.Success(Unit)
        } else {
            ApiResult.Error(AppException.Api(response.message))
        }
    } catch (e: Throwable) {
        return@withContext ApiResult.Error(mapToAppException(e))
    }
}
