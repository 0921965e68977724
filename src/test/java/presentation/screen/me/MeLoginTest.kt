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
import coil3.SingletonImageLoader
import com.selvovel.playlet.data.database.dao.HistoryDao
import com.selvovel.playlet.data.database.entity.HistoryEntity
import com.selvovel.playlet.data.model.UserInfo
import com.selvovel.playlet.data.setting.UserSession
import com.selvovel.playlet.presentation.screen.me.MeViewModel
import com.selvovel.playlet.stub.StubServer
import com.selvovel.playlet.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.a.b as wxChecksum
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import presentation.screen.login.LoginScreen
import ui.personal.PersonalScreen

/** The Me tab (J7) and the WeChat login (J12). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MeLoginTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    // Robolectric creates the manifest's providers only on first use; the resources reader needs its context.
    @Before
    fun resources() = RuntimeEnvironment.getApplication().contentResolver
        .acquireContentProviderClient("com.selvovel.playlet.resources.AndroidContextProvider")!!.close()

    private fun waitFor(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Starts the entry activity as WeChat does when it answers an auth request. */
    private fun weChatAnswers(code: String) {
        val content = "weixin://sendresp"
        val intent = Intent(rule.activity, WXEntryActivity::class.java)
            .putExtras(Bundle().also { SendAuth.Resp().apply { this.code = code }.toBundle(it) })
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", 1)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", wxChecksum.a(content, 1, "com.tencent.mm"))
        Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup()
    }

    @Test
    fun loginHandedInThroughWeChatShowsTheUserOnMe() {
        System.setProperty("playlet.api.base", StubServer.start())
        UserSession.currentUser = null
        var page by mutableStateOf("me")
        rule.setContent {
            if (page == "me") MeScreen({}, {}, {}, {}, { page = "login" }, {}, {}) else LoginScreen(onBack = { page = "me" }, onToWeb = { _, _ -> })
        }
        rule.onNodeWithText("登录/注册").performClick()
        waitFor("微信登录")
        rule.onNode(isToggleable()).performClick()
        rule.onNodeWithText("微信登录").performClick()
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast())
        weChatAnswers("wx-code-alice")
        waitFor("小爱")
        val user = GlobalContext.get().get<MeViewModel>().state.value.userInfo
        assertEquals("小爱", user?.nickname)
        // The avatar shows: Coil's memory cache holds the image of its URL.
        rule.waitUntil(10_000) { SingletonImageLoader.get(rule.activity).memoryCache!!.keys.any { it.key == user!!.avatar } }
    }

    @Test
    fun loginWithoutTheAgreementSendsNothing() {
        rule.setContent { LoginScreen({}, { _, _ -> }) }
        rule.onNodeWithText("微信登录").performClick()
        assertEquals("请先阅读并同意《用户协议》和《隐私协议》", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(rule.activity.application).nextStartedActivity)
    }

    @Test
    fun historyStripListsTheRoomHistory() {
        runBlocking { GlobalContext.get().get<HistoryDao>().insert(HistoryEntity(7, 0, title = "雪中归来")) }
        rule.setContent { MeScreen({}, {}, {}, {}, {}, {}, {}) }
        waitFor("雪中归来")
        rule.onNodeWithText("观看记录").assertExists()
    }

    /** The personal centre (J15): the session's avatar and nickname; the avatar opens the image picker. */
    @Test
    fun personalCentreShowsTheUserAndPicksAnAvatar() {
        UserSession.login(UserInfo(nickname = "小爱", sex = 0))
        rule.setContent { PersonalScreen(onBack = {}) }
        waitFor("小爱")
        rule.onNodeWithText("头像").performClick()
        val picker = shadowOf(rule.activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT to "image/*", picker.action to picker.type)
    }
}
