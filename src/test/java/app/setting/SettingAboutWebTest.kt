/*
 * Robolectric UI tests for the settings page, the About page and the web page. Each test launches
 * a real activity: SettingActivity, SingleActivity with a route in its intent, or a bare
 * ComponentActivity hosting screens. It then drives the activity through the compose rule and
 * checks the effect where it lands. That can be a new view model's state, the ad SDK's user data,
 * the user session, the cache directory, a toast, the next started activity or the WebView's
 * loaded URL. AppProcess gives each test a fresh process with StubServer as the backend. The empty
 * compose rule attaches to whichever activity the test launches.
 */
package app.setting

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.bytedance.sdk.openadsdk.adSdkUserData
import com.selvovel.playlet.AppProcess
import com.selvovel.playlet.activity.SettingActivity
import com.selvovel.playlet.activity.SingleActivity
import com.selvovel.playlet.data.network.ApiResult
import com.selvovel.playlet.data.repository.UserRepository
import com.selvovel.playlet.data.setting.UserSession
import com.selvovel.playlet.navigation.AppRoute
import com.selvovel.playlet.navigation.putRoute
import com.selvovel.playlet.navigation.route
import com.selvovel.playlet.presentation.screen.setting.SettingViewModel
import com.selvovel.playlet.stub.StubServer
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import okio.FileSystem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import presentation.screen.me.MeScreen

/** Settings, About and the Web page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingAboutWebTest {
    /**
     * The empty compose rule below launches nothing as it starts, so it needs no order relative to
     * this rule. The tests launch activities after both rules have started.
     */
    @get:Rule
    val process = AppProcess()

    // Effects resume on the test thread, as on the main thread of a device (the toast needs it).
    @get:Rule
    val rule = createEmptyComposeRule(StandardTestDispatcher())

    /**
     * Read on each access, so it is the Application of the current test's process.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Returns as soon as any node carries the text, and fails after 10 000 ms otherwise.
     */
    private fun waitFor(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * putRoute writes the route into the intent. The route extension used at the end of this class
     * reads it back.
     */
    private fun open(route: AppRoute) =
        ActivityScenario.launch<SingleActivity>(Intent(app, SingleActivity::class.java).putRoute(route))

    /**
     * The second toggleable node is the content recommendation switch. A fresh SettingViewModel
     * built from Koin shows the value was stored, not only held by the screen's own view model.
     */
    @Test
    fun contentRecommendationSwitchIsKeptForANewViewModel() {
        ActivityScenario.launch(SettingActivity::class.java)
        rule.onAllNodes(isToggleable())[1].performClick()
        val state = SettingViewModel(GlobalContext.get().get()).state.value
        // Only the recommendation flag flips, and the recommendation ad flag stays true.
        assertFalse(state.enableRecommend)
        assertTrue(state.enableRecommendAd)
    }

    @Test
    fun personalAdSwitchOffReachesTheAdSdk() {
        ActivityScenario.launch(SettingActivity::class.java)
        // The first toggle is the personal ads switch. Turning it off hands the ad SDK
        // personal_ads_type 0, compared as the exact JSON string.
        rule.onAllNodes(isToggleable())[0].performClick()
        assertEquals("""[{"name":"personal_ads_type","value":"0"}]""", adSdkUserData())
    }

    /**
     * Blocks the test thread until the login flow emits its first result that is not Loading.
     */
    private fun wechatLogin(code: String) =
        runBlocking { GlobalContext.get().get<UserRepository>().wechatLogin(code).first { it !is ApiResult.Loading } }

    // Logged in with the WeChat code, confirms the settings item; settings leave to Me, which asks for login.
    private fun confirmAndLeaveToMe(code: String, item: String) {
        // The cast throws if the login returns an error, so a failed login stops the test here.
        UserSession.login((wechatLogin(code) as ApiResult.Success).data)
        // A compose state, so SettingScreen's first callback setting page to me swaps the content
        // to MeScreen.
        var page by mutableStateOf("setting")
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            // SettingScreen's second callback and all seven MeScreen callbacks do nothing.
            it.setContent { if (page == "setting") SettingScreen({ page = "me" }, { _, _ -> }) else MeScreen({}, {}, {}, {}, {}, {}, {}) }
        }
        // The item opens a confirmation dialog, and 确定 confirms it. 登录/注册 on MeScreen then shows
        // that no user is logged in.
        rule.onNodeWithText(item).performClick()
        rule.onNodeWithText("确定").performClick()
        waitFor("登录/注册")
        assertNull(UserSession.currentUser)
    }

    @Test
    fun confirmedLogoutClearsTheSessionAndMeAsksForLoginAgain() = confirmAndLeaveToMe("wx-code-alice", "退出登录")

    @Test
    fun confirmedCancelAccountMakesTheServerRefuseTheNextLogin() {
        confirmAndLeaveToMe("wx-code-bob", "注销账号")
        // After cancellation, the same WeChat code no longer logs in: the server answers with an
        // error whose message is 账号已注销.
        assertEquals("账号已注销", (wechatLogin("wx-code-bob") as ApiResult.Error).exception.message)
    }

    @Test
    fun confirmedClearCacheEmptiesTheCacheDirectory() {
        // The host's temp directory (pom), never the machine's.
        assertTrue(FileSystem.SYSTEM_TEMPORARY_DIRECTORY.toString().endsWith("target/tmp"))
        // Written before the activity starts, so clearing the cache has a file to delete.
        val file = File(app.cacheDir, "cover.jpg").apply { writeText("x") }
        ActivityScenario.launch(SettingActivity::class.java)
        rule.onNodeWithText("清除缓存").performClick()
        rule.onNodeWithText("确定").performClick()
        // The wait polls, so the deletion may finish after the click returns. The test passes only
        // once the file is gone.
        rule.waitUntil(10_000) { !file.exists() }
    }

    /**
     * The About page shows 1.0.0. Code 2 with a download URL makes the server offer an update, and
     * code 1 with an empty URL does not.
     */
    private fun checkUpdate(code: Int) {
        StubServer.setVersion("1.0.$code", code, "修复已知问题", if (code > 1) "http://127.0.0.1/playlet.apk" else "", false)
        open(AppRoute.About)
        rule.onNodeWithText("1.0.0").assertExists()
        rule.onNodeWithText("检测更新").performClick()
    }

    @Test
    fun checkUpdateWithANewerVersionOpensTheUpdateDialog() {
        checkUpdate(2)
        waitFor("发现新版本")
    }

    @Test
    fun checkUpdateWithTheSameVersionSaysItIsTheLatest() {
        checkUpdate(1)
        // Robolectric's shadow records the toast text. The wait polls because the check answers
        // asynchronously.
        rule.waitUntil(10_000) { ShadowToast.getTextOfLatestToast() == "已经是最新版本了" }
        rule.onNodeWithText("发现新版本").assertDoesNotExist()
    }

    @Test
    fun agreementLinkOpensTheWebRouteWithItsUrlAndTitle() {
        ActivityScenario.launch(SettingActivity::class.java)
        rule.onNodeWithText("隐私政策").performClick()
        // Robolectric records started activities instead of starting them. The next one carries
        // the Web route with the privacy URL and the title.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(AppRoute.Web("https://app.example/agreement/privacy.html", "隐私政策"), next.route)
    }

    /**
     * Depth-first search of the view tree that returns the first WebView, or null.
     */
    private fun View.webView(): WebView? = this as? WebView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.webView() }

    @Test
    fun webPageShowsTitleAndUrlAndBackLeaves() {
        val scenario = open(AppRoute.Web("https://app.example/agreement/user.html", "用户协议"))
        rule.onNodeWithText("用户协议").assertExists()
        lateinit var activity: SingleActivity
        scenario.onActivity { activity = it }
        // The WebView's shadow records the last URL given to loadUrl, so this shows the route's
        // url reached the page.
        assertEquals("https://app.example/agreement/user.html", shadowOf(activity.window.decorView.webView()).lastLoadedUrl)
        // onNode requires exactly one match, so the title bar's back button must be the only
        // clickable node.
        rule.onNode(hasClickAction()).performClick()
        assertTrue(activity.isFinishing)
    }
}
