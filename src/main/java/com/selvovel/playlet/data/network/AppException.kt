/*
 * A closed set of network-layer failures with user-facing messages: fixed cases are singletons,
 * while Auth, Api and Unknown take their message when created.
 */
package com.selvovel.playlet.data.network

/**
 * 自定义异常体系
 */
sealed class AppException(override val message: String) : Exception(message) {
    object Network : AppException("网络异常，请检查网络连接")
    object Timeout : AppException("连接超时")
    object Serialization : AppException("序列化失败")
    object Server : AppException("服务器内部异常")
    class Auth(msg: String) : AppException(msg)
    class Api(msg: String) : AppException(msg)
    class Unknown(msg: String) : AppException(msg)
}
