/*
 * Appends a timestamp, nonce and signature as URL query parameters to each request sent by a Ktor
 * client that installs this plugin, but only when the configured secret key is non-empty. The
 * timestamp is AppClock time divided by 1000 (seconds, assuming AppClock returns milliseconds).
 * The parameter names come from UrlAuthConfig. To sign, the parameters are sorted by name, joined
 * as key=value with "&", and the secret key is appended. The decimal text of that string's
 * hashCode is then Base64-encoded.
 */
package com.selvovel.playlet.data.network.plugin

import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.utils.io.core.toByteArray
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import time.AppClock

// 创建插件
/**
 * URL参数鉴权插件
 * 功能：
 * 1. 在请求URL中自动添加时间戳、随机数和签名
 * 2. 使用参数串与密钥的哈希值经Base64编码生成签名
 * 3. 支持自定义参数名
 */
val urlAuthPlugin: ClientPlugin<UrlAuthConfig> = createClientPlugin("UrlAuth", ::UrlAuthConfig) {
    // 配置处理
    val config = pluginConfig
    
    // 请求拦截
    onRequest { request, content ->
        // 只在有密钥时启用鉴权
        if (config.secretKey.isNotEmpty()) {
            // 生成时间戳 (当前秒数)
            val timestamp = (AppClock.now() / 1000).toString()
            
            // 生成16位小写字母随机数
            val nonce = generateNonce()
            
            // 准备参数Map用于签名
            val params = mutableMapOf(
                config.timestampParam to timestamp,
                config.nonceParam to nonce
            )
            
            // 生成签名
            val signature = generateSignature(params, config.secretKey)
            
            // 添加签名参数
            params[config.signatureParam] = signature
            
            // 将参数添加到URL中
            params.forEach { (key, value) ->
                request.url.parameters.append(key, value)
            }
        }
    }
}

/**
 * 生成16位小写字母随机数
 */
private fun generateNonce(): String {
    // Each of the 16 positions draws a letter independently from 'a'..'z', so letters may repeat.
    // The signature covers only this nonce and the timestamp, not the path or other query
    // parameters.
    return (1..16)
        .map { ('a'..'z').random() }
        .joinToString("")
}

/**
 * 生成签名
 * 算法: Base64(hashCode(JoinedParams + SecretKey))
 */
@OptIn(ExperimentalEncodingApi::class)
private fun generateSignature(params: Map<String, String>, secretKey: String): String {

    // 按参数名字典序排序
    val sortedParams = params.toList()
        .sortedBy { it.first }
        .toMap()

    // 拼接参数
    val joinedParams = sortedParams.entries
        .joinToString("&") { (key, value) -> "$key=$value" }
    
    // 计算哈希并进行Base64编码
    return Base64.encode((joinedParams + secretKey).hashCode().toString().toByteArray())
    
}
