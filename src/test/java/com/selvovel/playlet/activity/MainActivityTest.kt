/*
 * Covers MainActivity's startup and navigation. start sets the version StubServer will report and
 * launches the activity, and each test waits for Compose text before asserting. A version code
 * above the app's 1 opens the update dialog, and its "稍后更新" dismiss button appears only when the
 * update is not forced. Tapping "我的" then "关于我们" starts the About route. The first back press
 * shows a toast and leaves the activity running.
 */
package com.selvovel.playlet.activity

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.selvovel.playlet.AppProcess
import com.selvovel.playlet.navigation.AppRoute
import com.selvovel.playlet.navigation.route
import com.selvovel.playlet.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    @get:Rule
    val process = AppProcess()

    @get:Rule
    val compose = createEmptyComposeRule()

    // The app is 1.0.0 (versionCode 1); the stub server answers with the version set here.
    private fun start(code: Int = 1, forced: Boolean = false): ActivityScenario<MainActivity> {
        // Only a newer code gets a download URL; start(code = 2) reports "1.0.2", code 2 and the
        // apk URL.
        val url = if (code > 1) "http://127.0.0.1/playlet.apk" else ""
        StubServer.setVersion("1.0.$code", code, "修复已知问题", url, forced)
        return ActivityScenario.launch(MainActivity::class.java)
    }

    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun startShowsThePagerAfterTheStartupCheck() {
        start()
        waitFor("剧场")
        // The version answer is in (the app logs each answer it gets) and handled.
        compose.waitUntil(10_000) { ShadowLog.getLogs().any { it.msg.startsWith("HTTP 200") && "app/version" in it.msg } }
        // waitForIdle lets any recomposition caused by handling the answer finish before the
        // dialog's absence is asserted.
        compose.waitForIdle()
        compose.onNodeWithText("发现新版本").assertDoesNotExist()
    }

    @Test
    fun newerVersionOpensTheUpdateDialog() {
        start(code = 2)
        waitFor("发现新版本")
        compose.onNodeWithText("稍后更新").assertExists()
    }

    @Test
    fun forcedUpdateHasNoDismiss() {
        start(code = 2, forced = true)
        waitFor("发现新版本")
        compose.onNodeWithText("稍后更新").assertDoesNotExist()
    }

    @Test
    fun bottomNavigationTapChangesThePageAndMeOpensARoute() {
        start()
        waitFor("我的")
        // The item is composed but off screen before the "我的" page is selected, which
        // assertIsNotDisplayed accepts.
        compose.onNodeWithText("关于我们").assertIsNotDisplayed()
        compose.onNodeWithText("我的").performClick()
        compose.onNodeWithText("关于我们").assertIsDisplayed().performClick()
        // Me's menu opens its screens as routes of SingleActivity.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(AppRoute.About, next.route)
    }

    @Test
    fun firstBackPressShowsTheHintAndStays() {
        val scenario = start()
        waitFor("剧场")
        // The back press is dispatched on the main thread through the activity's dispatcher, as a
        // real back gesture would be.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast())
        scenario.onActivity { assertFalse(it.isFinishing) }
    }
}
