/*
 * Drives the Home tab of MainActivity through the Compose test APIs. openHome resets StubServer,
 * launches the activity, taps the bottom tab "首页" and waits for the ENTER button, and each test
 * then acts on the feed. onOverlay limits lookups to nodes under an ancestor that also holds the
 * ENTER text. The tests check that a like moves the count from 0 to 1 and writes a Room row. They
 * check that a held press shows the speed hint without resizing the player fragment, and that
 * ENTER starts a Detail route for drama 1.
 */
package com.selvovel.playlet.activity

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import com.bytedance.sdk.djx.DJXPlayerFragment
import com.selvovel.playlet.AppProcess
import com.selvovel.playlet.data.database.dao.LikeDao
import com.selvovel.playlet.navigation.AppRoute
import com.selvovel.playlet.navigation.route
import com.selvovel.playlet.presentation.screen.detail.DramaDetailParam
import com.selvovel.playlet.stub.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

// The first drama of the stand-ins' data file: id 1, SDK (third) id 7000113, 80 episodes.
private const val ENTER = "免费看全集·全80集"
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeScreenTest {
    @get:Rule
    val process = AppProcess()

    @get:Rule
    val compose = createEmptyComposeRule()

    // Nodes on the Home overlay (the Theater page may show the same title).
    private val onOverlay = hasAnyAncestor(hasAnyDescendant(hasText(ENTER)))

    private fun openHome(): MainActivity {
        // The reset comes before launch, so the feed and its counts start from the server's
        // initial data.
        StubServer.reset()
        lateinit var main: MainActivity
        // onActivity runs on the main thread and hands out the live instance, which later tests
        // read fragments and started intents from.
        ActivityScenario.launch(MainActivity::class.java).onActivity { main = it }
        waitFor("首页")
        compose.onNodeWithText("首页").performClick()
        waitFor(ENTER)
        return main
    }

    /**
     * Each poll idles the main looper so posted work runs between checks; after 10 s without a
     * match the wait throws and fails the test.
     */
    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        ShadowLooper.idleMainLooper()
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun feedShowsTheFirstDramaAndLikeCountsAndSaves() {
        openHome()
        compose.onNode(hasText("龙城归来") and onOverlay).assertExists()
        // Like is the first count on the overlay (like, then favorite); neither has been given yet.
        compose.onAllNodes(hasText("0") and onOverlay).onFirst().performClick()
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("1") and onOverlay).fetchSemanticsNodes().isNotEmpty() }
        // getOne(1, 1) looks up drama 1, episode 1, and is polled because the row may land after
        // the count is shown.
        compose.waitUntil(5_000) { runBlocking { GlobalContext.get().get<LikeDao>().getOne(1, 1) } != null }
    }

    @Test
    fun longPressSpeedsUpAndKeepsThePlayerFullSize() {
        val main = openHome()
        val player = main.supportFragmentManager.fragments.single { it is DJXPlayerFragment }.requireView()
        // The size is captured before the press so the comparison below can see any change during
        // the speed-up.
        val size = player.width to player.height
        // Only a down is sent, with no up, so the pointer stays pressed while waitFor idles the
        // looper.
        compose.onAllNodes(isRoot()).onFirst().performTouchInput { down(center) }
        waitFor("2.0倍速快进中")
        assertEquals(size, player.width to player.height)
        // The player also has to keep the window's full width, not only its earlier size.
        assertEquals(main.window.decorView.width, player.width)
    }

    @Test
    fun freeFullSeriesOpensDetailOfThatDrama() {
        val main = openHome()
        compose.onNodeWithText(ENTER).performClick()
        val detail = shadowOf(main).nextStartedActivity
        assertNotNull(detail)
        // route reads the AppRoute back out of the started intent; DramaDetailParam(1, 7000113)
        // pairs the app id with the SDK id.
        assertEquals(AppRoute.Detail(DramaDetailParam(1, 7000113)), detail.route)
    }
}
