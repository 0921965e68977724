/*
 * Tests the Me tab, the WeChat login, the personal centre and the history strip under Robolectric.
 * Each test calls setContent once, and its composition switches screens on a page state that the
 * screens' callbacks set. The WeChat reply is simulated by starting the entry activity with a
 * hand-built intent. Results are checked on screen, in Robolectric's latest toast, in
 * MeViewModel's state from Koin and in the history table.
 */
package presentation.screen.me

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.history.HistoryScreen
import coil3.SingletonImageLoader
import com.selvovel.playlet.AppProcess
import com.selvovel.playlet.data.database.dao.HistoryDao
import com.selvovel.playlet.data.database.entity.HistoryEntity
import com.selvovel.playlet.data.setting.UserSession
import com.selvovel.playlet.presentation.screen.me.MeViewModel
import com.selvovel.playlet.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.a.b as wxChecksum
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import presentation.screen.login.LoginScreen
import ui.personal.PersonalScreen

/** The Me tab, the WeChat login and the personal centre. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MeLoginTest {
    /**
     * AppProcess, at JUnit's default order of -1, wraps the compose rule at order 1, so it is in
     * place before the activity starts.
     */
    @get:Rule
    val process = AppProcess()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<ComponentActivity>()

    private fun waitFor(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Starts the entry activity as WeChat does when it answers an auth request. */
    private fun weChatAnswers(code: String) {
        // SendAuth.Resp.toBundle writes the response and its code into the extras. The checksum
        // extra is computed by wxChecksum.a from this content, version 1 and package, so these
        // three must match the extras beside it.
        val content = "weixin://sendresp"
        val intent = Intent(rule.activity, WXEntryActivity::class.java)
            .putExtras(Bundle().also { SendAuth.Resp().apply { this.code = code }.toBundle(it) })
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", 1)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", wxChecksum.a(content, 1, "com.tencent.mm"))
        // setup() takes the activity through create, start and resume at once, so it has handled
        // the intent by the time this returns.
        Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup()
    }

    @Test
    fun loginHandedInThroughWeChatShowsTheUserOnMe() {
        // Starts logged out so that Me shows the login entry.
        UserSession.currentUser = null
        // setContent may be called only once per test, so screens switch on this state. MeScreen's
        // fifth callback opens login and its seventh opens the personal centre.
        var page by mutableStateOf("me")
        rule.setContent {
            when (page) {
                "me" -> MeScreen({}, {}, {}, {}, { page = "login" }, {}, { page = "personal" })
                "login" -> LoginScreen(onBack = { page = "me" }, onToWeb = { _, _ -> })
                else -> PersonalScreen(onBack = {})
            }
        }
        rule.onNodeWithText("登录/注册").performClick()
        waitFor("微信登录")
        // The one toggleable node is taken as the agreement box; the next test shows that, left
        // unticked, login sends nothing.
        rule.onNode(isToggleable()).performClick()
        rule.onNodeWithText("微信登录").performClick()
        // The test expects the install-WeChat toast here and still delivers WeChat's answer by
        // hand on the next line.
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast())
        weChatAnswers("wx-code-alice")
        waitFor("小爱")
        // Checks the view model's state as well as the screen.
        val user = GlobalContext.get().get<MeViewModel>().state.value.userInfo
        assertEquals("小爱", user?.nickname)
        // The avatar shows: Coil's memory cache holds the image of its URL.
        rule.waitUntil(10_000) { SingletonImageLoader.get(rule.activity).memoryCache!!.keys.any { it.key == user!!.avatar } }
        // Logged in, the user row opens the personal centre with the nickname.
        rule.onNodeWithText("小爱").performClick()
        waitFor("头像")
        rule.onNodeWithText("小爱").assertExists()
    }

    @Test
    fun loginWithoutTheAgreementSendsNothing() {
        rule.setContent { LoginScreen({}, { _, _ -> }) }
        rule.onNodeWithText("微信登录").performClick()
        assertEquals("请先阅读并同意《用户协议》和《隐私协议》", ShadowToast.getTextOfLatestToast())
        // Robolectric recorded no activity start, so nothing left the app.
        assertNull(shadowOf(rule.activity.application).nextStartedActivity)
    }

    @Test
    fun historyStripListsTheRoomHistoryAndGoesWhenAllIsDeleted() {
        runBlocking { GlobalContext.get().get<HistoryDao>().insert(HistoryEntity(7, 0, title = "雪中归来")) }
        var page by mutableStateOf("me")
        // MeScreen's second callback opens the history screen, and that screen's first callback
        // comes back to Me.
        rule.setContent { if (page == "me") MeScreen({}, { page = "history" }, {}, {}, {}, {}, {}) else HistoryScreen({ page = "me" }, {}) }
        waitFor("雪中归来")
        rule.onNodeWithText("观看记录").performClick()
        // The history screen loads its rows after it appears, so the test waits for both the edit
        // label and the row.
        waitFor("编辑")
        waitFor("雪中归来")
        listOf("编辑", "全选", "删除").forEach { rule.onNodeWithText(it).performClick() }
        // Polls the table itself until the deletion has reached it.
        rule.waitUntil(10_000) { runBlocking { GlobalContext.get().get<HistoryDao>().getPageList(1, 10).isEmpty() } }
        page = "me"
        waitFor("我的收藏")
        // With no history left, Me drops the strip and its heading.
        rule.onNodeWithText("观看记录").assertDoesNotExist()
    }
}
