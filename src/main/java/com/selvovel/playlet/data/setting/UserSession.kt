/*
 * Holds the signed-in user in a StateFlow and mirrors every change into Settings, so the user is
 * restored on the next launch. All writes go through the currentUser setter, which updates the
 * flow first and then saves or removes the stored entry. Token getters fall back to empty strings
 * when no user is present.
 */
package com.selvovel.playlet.data.setting

import com.russhwolf.settings.Settings
import com.russhwolf.settings.serialization.decodeValueOrNull
import com.russhwolf.settings.serialization.encodeValue
import com.russhwolf.settings.serialization.removeValue
import com.selvovel.playlet.data.model.Token
import com.selvovel.playlet.data.model.UserInfo
import com.selvovel.playlet.data.network.httpClient
import io.ktor.client.plugins.auth.authProviders
import io.ktor.client.plugins.auth.providers.BearerAuthProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import time.AppClock

object UserSession {

    private val settings: Settings = Settings()

    private const val KEY_USER = "user_info"

    /**
     * Read from storage once, when the object is first used. It is null when nothing is stored or
     * when decoding fails.
     */
    private val _currentUserFlow =
        MutableStateFlow(settings.decodeValueOrNull(UserInfo.serializer(), KEY_USER))

    val currentUserFlow: StateFlow<UserInfo?> = _currentUserFlow.asStateFlow()

    var currentUser: UserInfo?
        get() = _currentUserFlow.value
        set(userInfo) {
            _currentUserFlow.value = userInfo
            if (userInfo != null) {
                settings.encodeValue(UserInfo.serializer(), KEY_USER, userInfo)
            } else {
                settings.removeValue(UserInfo.serializer(), KEY_USER)
            }
        }

    fun accessToken(): String = currentUser?.accessToken ?: ""

    fun refreshToken(): String = currentUser?.refreshToken ?: ""

    fun isLoggedIn(): Boolean = currentUser?.isLoggedIn() == true

    fun isTokenExpired(): Boolean {
        val user = currentUser ?: return true
        val now = AppClock.now()
        // now is divided by 1000, which treats it as milliseconds and expiresAt as seconds. For
        // example, now 5_000 gives 5, so the token counts as expired once expiresAt is 5 or less.
        return now / 1000 >= user.expiresAt
    }

    fun updateToken(token: Token) {
        val user = currentUser
        // With no current user the copy is null, so updating a token while logged out removes the
        // saved entry.
        val updated = user?.copy(
            accessToken = token.accessToken,
            refreshToken = token.refreshToken,
            expiresAt = token.expiresAt
        )
        currentUser = updated
    }

    fun login(userInfo: UserInfo) {
        currentUser = userInfo
    }

    fun logout() {
        currentUser = null
        // Requires exactly one bearer provider on the client; having none or several throws, and
        // by then the user has already been cleared. clearToken drops the provider's cached token.
        val bearerAuthProvider = httpClient.authProviders
            .filterIsInstance<BearerAuthProvider>()
            .singleOrNull()
            ?: throw IllegalArgumentException("Required value was null.")

        bearerAuthProvider.clearToken()
    }
}
