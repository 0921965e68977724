/*
 * Runs the app's repositories, as resolved from Koin, against StubServer. Each test resets the
 * server and logs the session out first, and result collects a repository flow's last ApiResult.
 * The cases cover a refused request signature surfacing as an Error with the server's message, and
 * an expired access token refreshed exactly once while the call still succeeds. They also cover an
 * error body mapped to AppException.Api.
 */
package com.selvovel.playlet.data.network

import com.selvovel.playlet.AppProcess
import com.selvovel.playlet.data.repository.HomeRepository
import com.selvovel.playlet.data.repository.UserRepository
import com.selvovel.playlet.data.setting.UserSession
import com.selvovel.playlet.stub.StubServer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The app's repositories, as Koin joins them, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class ServerApiTest {
    @get:Rule
    val process = AppProcess()

    @Before
    fun clean() {
        StubServer.reset()
        UserSession.logout()
    }

    private inline fun <reified T : Any> repo(): T = GlobalContext.get().get()

    /**
     * last() blocks until the flow completes and throws if it emitted nothing.
     */
    private fun <T> Flow<ApiResult<T>>.result(): ApiResult<T> = runBlocking { last() }

    @Test
    fun refusedSignatureIsAnError() {
        // Changing the server's key makes the app's signatures stop matching, so every signed
        // request is refused.
        StubServer.setSecretKey("rotated")
        val error = repo<HomeRepository>().getHomeCategory().result() as ApiResult.Error
        assertEquals("签名错误", error.exception.message)
    }

    @Test
    fun expiredTokenIsRefreshedOnce() {
        val users = repo<UserRepository>()
        val user = (users.wechatLogin("wx-code-alice").result() as ApiResult.Success).data
        UserSession.login(user)
        // Tokens are expired after login, so the token just stored is the one the next call must
        // refresh.
        StubServer.expireAccessTokens()
        assertTrue(users.logout().result() is ApiResult.Success)
        // One logout call with an expired token must cause exactly one refresh.
        assertEquals(1, StubServer.refreshCount())
        // The session must now hold the refreshed token, not the one from login.
        assertNotEquals(user.accessToken, UserSession.accessToken())
    }

    @Test
    fun errorBodyIsAnApiError() {
        // The server answers this unknown code with an error body rather than a success.
        val error = repo<UserRepository>().wechatLogin("unknown-code").result() as ApiResult.Error
        assertTrue(error.exception is AppException.Api)
        assertEquals("微信授权失败", error.exception.message)
    }
}
