/*
 * Drives the Detail route in SingleActivity for drama 1. open builds the intent with putRoute,
 * launches it and waits for "第1集"; waitFor idles the main looper in 100 ms steps between semantics
 * checks. eventually polls a suspend check up to fifty times for Room writes that land off the
 * main thread. Tests cover the title and episode overlay and picking an episode through the
 * "选集·全80集" panel. They also cover unlocking episodes with a reward ad, checked through DJXSdk,
 * favorite and like rows in Room, the thumbnail sent through WxApiHolder.wxApi, and the history
 * saved on close.
 */
package detail

import android.content.Intent
import android.graphics.BitmapFactory
import app.wxshare.WxApiHolder
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXEpisodeStatus
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.selvovel.playlet.AppProcess
import com.selvovel.playlet.activity.SingleActivity
import com.selvovel.playlet.data.model.Drama
import com.selvovel.playlet.data.network.ApiResult
import com.selvovel.playlet.data.repository.DramaRepository
import com.selvovel.playlet.data.database.dao.FavoriteDao
import com.selvovel.playlet.data.database.dao.HistoryDao
import com.selvovel.playlet.data.database.dao.LikeDao
import com.selvovel.playlet.data.setting.AppSettings
import com.selvovel.playlet.navigation.AppRoute
import com.selvovel.playlet.navigation.putRoute
import com.selvovel.playlet.presentation.screen.detail.DramaDetailParam
import com.selvovel.playlet.stub.StubServer
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/** The Detail route on the drama/ad SDK stand-ins and the stub server; drama 1 is 龙城归来 (SDK id 7000113, 80 episodes). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DetailScreenTest {
    @get:Rule
    val process = AppProcess()

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun open(): ActivityScenario<SingleActivity> {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Only the app id is given; the route then has to find the rest of the drama itself.
        val intent = Intent(context, SingleActivity::class.java).putRoute(AppRoute.Detail(DramaDetailParam(1)))
        return ActivityScenario.launch<SingleActivity>(intent).also { waitFor("第1集") }
    }

    private fun waitFor(text: String, substring: Boolean = false) = compose.waitUntil(10_000) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // substring lets callers match the start of a longer text such as the overlay's "第1集 |"
        // line.
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
    }

    /** Room writes on its own thread. */
    private fun eventually(check: suspend () -> Boolean): Boolean = (1..50).any {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        runBlocking { check() }.also { done -> if (!done) Thread.sleep(50) }
    }

    private fun pickEpisode(episode: Int) {
        compose.onNodeWithText("选集·全80集").performClick()
        // The panel shows each episode as its bare number, so "3" picks episode 3.
        compose.onNodeWithText("$episode").performClick()
    }

    @Test
    fun openingShowsTitleAndEpisode1() {
        open()
        waitFor("龙城归来")
        // The overlay line continues past "|", hence the substring match.
        waitFor("第1集 |", substring = true)
    }

    @Test
    fun pickingEpisode3PlaysIt() {
        open()
        pickEpisode(3)
        // The overlay comes from the player, for the episode it plays.
        waitFor("第3集 |", substring = true)
        compose.onNodeWithText("第3集").assertExists()
    }

    @Test
    fun rewardAdUnlocksTheNextLockEpisodes() {
        AppSettings.freeEpisodes = 2
        AppSettings.lockSet = 3
        open()
        pickEpisode(3)
        // With two free episodes, episode 3 is locked and opens the unlock prompt.
        waitFor("解锁更多精彩")
        compose.onNodeWithText("开始解锁").performClick()
        // After the reward ad the player goes on to episode 3.
        waitFor("第3集 |", substring = true)
        var status: List<DJXEpisodeStatus> = emptyList()
        // status is set only inside the callback, which is why the main looper is idled before it
        // is read.
        DJXSdk.service().getEpisodesStatus(7000113, 2, object : IDJXService.IDJXCallback<List<DJXEpisodeStatus>> {
            override fun onError(error: DJXError) {}
            override fun onSuccess(data: List<DJXEpisodeStatus>, others: DJXOthers) { status = data }
        })
        ShadowLooper.idleMainLooper()
        // Episodes 1 and 2 are free and three are unlocked from episode 3 (lockSet = 3), so 6
        // through 80 stay locked.
        assertEquals((6..80).toList(), status.filter { it.isLocked }.map { it.index })
    }

    @Test
    fun favoriteAndLikeReachRoom() {
        open()
        // The overlay's like, favorite and share counts, in that order; the data file gives drama 1 12860 favorites.
        compose.onNodeWithText("12860").performClick()
        // The first "0" is the like count, since the favorite count reads 12860.
        compose.onAllNodesWithText("0")[0].performClick()
        val koin = GlobalContext.get()
        // Both writes are checked together: a favorite row for drama 1 and a like for drama 1,
        // episode 1.
        assertTrue(eventually { koin.get<FavoriteDao>().getAll().any { it.id == 1L } && koin.get<LikeDao>().getOne(1, 1) != null })
    }

    @Test
    fun shareSendsTheCoverAsThumbnail() {
        var sent: SendMessageToWX.Req? = null
        val api = WxApiHolder.wxApi
        // Delegation forwards every other call to the real instance; only the install check and
        // sendReq are replaced, and sendReq records the request and reports success.
        WxApiHolder.wxApi = object : IWXAPI by api {
            override fun isWXAppInstalled() = true
            override fun sendReq(req: BaseReq) = true.also { sent = req as SendMessageToWX.Req }
        }
        open()
        // The share count is the second "0" (like, share; the favorite count is the data file's).
        compose.onAllNodesWithText("0")[1].performClick()
        compose.onNodeWithText("微信").performClick()
        // The thumbnail bytes are decoded back into a bitmap for comparison with the cover.
        val thumb = sent!!.message.thumbData.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // The cover URL is taken from the first successful detail result for drama 1.
        val url = runBlocking { GlobalContext.get().get<DramaRepository>().getDramaDetail(1, 0).filterIsInstance<ApiResult.Success<Drama>>().first() }.data.cover
        val cover = URL(url).openStream().use { BitmapFactory.decodeStream(it) }
        // The same image, JPEG-compressed: same size and, channel by channel, nearly the same colour.
        assertEquals(cover.width to cover.height, thumb.width to thumb.height)
        val (a, b) = cover.getPixel(cover.width / 2, cover.height / 2) to thumb.getPixel(thumb.width / 2, thumb.height / 2)
        // Shifts of 16, 8 and 0 pick the red, green and blue bytes of the ARGB pixel; for example
        // 0xFF336699 against 0xFF34659A differ by 1, 1 and 1, within the allowed 4.
        assertTrue(listOf(16, 8, 0).all { abs((a shr it and 255) - (b shr it and 255)) <= 4 })
    }

    @Test
    fun leavingSavesTheHistory() {
        val scenario = open()
        // Three seconds of looper time pass before leaving, so playback has run.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // Closing the scenario destroys the activity, which is when the history is expected to be
        // written.
        scenario.close()
        val history = GlobalContext.get().get<HistoryDao>()
        assertTrue(eventually { history.getPageList(1, 10).any { it.id == 1L } })
        // No other episode was picked, so the saved entry must end at episode 1, and it must be
        // the only entry.
        assertEquals(1, runBlocking { history.getPageList(1, 10) }.single().lastEpisode)
    }
}
