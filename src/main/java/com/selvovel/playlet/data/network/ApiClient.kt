/*
 * Builds the app's shared Ktor client by adding configuration to the platform engine client. Each
 * request gets the API_BASE URL, a JSON content type and platform and version headers, then passes
 * through the URL auth and logging plugins. Responses are decoded with lenient JSON settings, and
 * non-2xx statuses throw. Bearer tokens come from UserSession; on refresh the client posts the old
 * refresh token, stores the returned pair in UserSession and retries with it.
 */
package com.selvovel.playlet.data.network

import android.os.Build
import appcontext.appContextHolder
import com.selvovel.playlet.data.model.Token
import com.selvovel.playlet.data.network.plugin.JsonConverter
import com.selvovel.playlet.data.network.plugin.loggerPlugin
import com.selvovel.playlet.data.network.plugin.urlAuthPlugin
import com.selvovel.playlet.data.setting.UserSession
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

/** The system property playlet.api.base (read on every use) points the app at another server, e.g. a local one. */
val API_BASE: String get() = System.getProperty("playlet.api.base") ?: "https://api.shortvideo.example/app/"

/**
 * Built once, but the defaultRequest block below runs for each request, so API_BASE and the
 * headers are read again every time.
 */
val httpClient: HttpClient = configureHttpClient(createPlatformHttpClient())

fun configureHttpClient(client: HttpClient): HttpClient = client.config {

    /** 默认开启状态检查 */
    expectSuccess = true

    defaultRequest {
        url(API_BASE)
        contentType(ContentType.Application.Json)
        headers {
            val context = appContextHolder.context
            append("platform", "android")
            // Falls back to "unknown" when the lookup throws or versionName is null.
            val versionName = try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "unknown"
            } catch (e: Exception) {
                "unknown"
            }
            append("versionName", versionName)
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            @Suppress("DEPRECATION")
            val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode.toInt()
            } else {
                packageInfo.versionCode
            }
            append("versionCode", versionCode.toString())
        }
    }

    install(urlAuthPlugin)

    install(ContentNegotiation) {
        register(
            ContentType.Application.Json,
            JsonConverter(Json {
                // Unknown fields are dropped, nulls are not written when encoding, and a null or
                // unusable value for a non-null field with a default takes that default.
                isLenient = true
                ignoreUnknownKeys = true
                encodeDefaults = true
                explicitNulls = false
                coerceInputValues = true
            })
        )

    }

    install(loggerPlugin())

    /** Bearer 认证插件 */
    install(Auth) {
        bearer {
            // No Authorization header is sent until both tokens are stored; a blank token counts
            // as absent.
            loadTokens {
                val access =  UserSession.accessToken()
                val refresh = UserSession.refreshToken()
                if(access.isBlank() || refresh.isBlank()){
                    null
                } else {
                    BearerTokens(access,refresh)
                }
            }

            refreshTokens {
                // this.client: the configured client (JSON, signature), not the bare `client` parameter
                val response = this.client.post("${API_BASE}user/token/refresh") {
                    url {
                        parameters.append("token", oldTokens?.refreshToken.toString())
                    }
                    // 标记为刷新令牌
                    markAsRefreshTokenRequest()
                    method = HttpMethod.Post
                }.body<ApiResponse<Token>>()

                // Saving the new pair first lets later loadTokens calls, such as those from a
                // client built after a restart, see it.
                if(response.data !=null){
                    UserSession.updateToken(response.data)
                    BearerTokens(response.data.accessToken, response.data.refreshToken)
                } else {
                    // The refresh then fails, so the request that triggered it fails with this
                    // error.
                    throw AppException.Auth("身份信息失效，请重新登录")
                }
            }
        }
    }
    install(HttpTimeout) {
        // Ten seconds caps both the whole request and any gap between received packets.
        socketTimeoutMillis = 10_000L
        requestTimeoutMillis = 10_000L
    }

}
