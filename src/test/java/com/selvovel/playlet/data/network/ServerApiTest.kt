package com.selvovel.playlet.data.network

import com.selvovel.playlet.data.repository.DramaRepository
import com.selvovel.playlet.data.repository.HomeRepository
import com.selvovel.playlet.data.repository.SearchRepository
import com.selvovel.playlet.data.repository.UserRepository
import com.selvovel.playlet.data.setting.UserSession
import com.selvovel.playlet.stub.StubServer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The app's repositories, as Koin joins them, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class ServerApiTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            System.setProperty("playlet.api.base", StubServer.start())
        }
    }

    @Before
    fun clean() {
        StubServer.reset()
        UserSession.logout()
    }

    private inline fun <reified T : Any> repo(): T = GlobalContext.get().get()

    private fun <T> Flow<ApiResult<T>>.result(): ApiResult<T> = runBlocking { last() }

    @Test
    fun dramaListIsFilteredSortedAndPaged() {
        val page = (repo<DramaRepository>().getDramaList(category = "古装", orderBy = "score", order = "desc", page = 2, pageSize = 2)
            .result() as ApiResult.Success).data
        assertEquals(listOf("长公主的心事"), page.list.map { it.title })
        assertEquals(listOf(2, 2, 3), listOf(page.page, page.pageCount, page.totalCount))
        assertFalse(page.hasMore())
    }

    @Test
    fun searchFindsTitles() {
        val page = (repo<SearchRepository>().getSearchResult("的", 1, 10).result() as ApiResult.Success).data
        assertEquals(4, page.totalCount)
        assertTrue(page.list.all { "的" in it.title })
    }

    @Test
    fun refusedSignatureIsAnError() {
        StubServer.setSecretKey("rotated")
        val error = repo<HomeRepository>().getHomeCategory().result() as ApiResult.Error
        assertEquals("签名错误", error.exception.message)
    }

    @Test
    fun expiredTokenIsRefreshedOnce() {
        val users = repo<UserRepository>()
        val user = (users.wechatLogin("wx-code-alice").result() as ApiResult.Success).data
        UserSession.login(user)
        StubServer.expireAccessTokens()
        assertTrue(users.logout().result() is ApiResult.Success)
        assertEquals(1, StubServer.refreshCount())
        assertNotEquals(user.accessToken, UserSession.accessToken())
    }

    @Test
    fun errorBodyIsAnApiError() {
        val error = repo<UserRepository>().wechatLogin("unknown-code").result() as ApiResult.Error
        assertTrue(error.exception is AppException.Api)
        assertEquals("微信授权失败", error.exception.message)
    }
}
