/*
 * Builds the Android-engine Ktor client and installs SystemTrust's socket factory and hostname
 * verifier on every HTTPS connection it opens.
 */
package com.selvovel.playlet.data.network

import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android

/**
 * Android 平台实现：使用配置好的 Android 引擎创建 HttpClient
 */
fun createPlatformHttpClient(): HttpClient =
    HttpClient(Android) {
        engine {
            // The engine calls this only for HttpsURLConnection instances, so plain HTTP requests
            // skip it.
            sslManager = { httpsURLConnection ->
                with(SystemTrust) {
                    httpsURLConnection.sslSocketFactory = sslSocketFactory
                    httpsURLConnection.hostnameVerifier = hostnameVerifier
                }
            }
        }
    }
