/*
 * Covers the Theater page of MainActivity with data served by StubServer, whose dramas list tests
 * read or extend before launch and which is reset after each test. onScreen narrows a text match
 * to nodes whose left edge is at x ≥ 0, and shows waits up to 10 s for such a node. Tests check
 * that the grid's covers reach Coil's memory cache and that a category chip filters the list. They
 * check that a menu page loads a second batch when scrolled past its first 18 items, and that a
 * stored history entry shows a resume tip that opens Detail.
 */
package com.selvovel.playlet.browse

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.semantics.SemanticsProperties.VerticalScrollAxisRange
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import coil3.SingletonImageLoader
import com.google.gson.JsonArray
import com.selvovel.playlet.AppProcess
import com.selvovel.playlet.activity.MainActivity
import com.selvovel.playlet.data.database.dao.HistoryDao
import com.selvovel.playlet.data.database.entity.HistoryEntity
import com.selvovel.playlet.navigation.AppRoute
import com.selvovel.playlet.navigation.route
import com.selvovel.playlet.presentation.screen.detail.DramaDetailParam
import com.selvovel.playlet.stub.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TheaterTest {
    @get:Rule
    val process = AppProcess()

    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun reset() = StubServer.reset()

    /**
     * Each element of the served JSON array is read as an object so fields such as "title" and
     * "cover" can be fetched.
     */
    private fun dramas() = StubServer.dramas().map { it.asJsonObject }

    // The main pager keeps the Home page composed to the left of the Theater page.
    private fun onScreen(text: String) = hasText(text) and SemanticsMatcher("on screen") { it.positionOnScreen.x >= 0f }

    private fun shows(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodes(onScreen(text)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun launch() = ActivityScenario.launch(MainActivity::class.java)

    @Test
    fun serverCategoriesFilterTheList() {
        launch()
        shows("总裁的契约新娘")
        // Each drama on the grid shows its cover: Coil's memory cache holds the image of its cover URL.
        val onGrid = hasAnyAncestor(SemanticsMatcher.keyIsDefined(VerticalScrollAxisRange) and hasAnyDescendant(hasText("总裁的契约新娘")))
        // Only dramas whose title is both on screen and on the grid count, mapped to their cover
        // URLs.
        val covers = dramas().filter { rule.onAllNodes(onScreen(it["title"].asString) and onGrid).fetchSemanticsNodes().isNotEmpty() }.map { it["cover"].asString }
        val cache = SingletonImageLoader.get(ApplicationProvider.getApplicationContext()).memoryCache!!
        // At least two covers are required, so the cache check covers more than one image.
        assertTrue(covers.size > 1)
        // Cache keys are mapped to their strings and must include every visible cover URL.
        rule.waitUntil(10_000) { cache.keys.map { it.key }.containsAll(covers) }
        listOf("都市", "古装", "悬疑", "甜宠", "逆袭", "家庭").forEach { rule.onNode(onScreen(it)).assertExists() }
        rule.onNode(onScreen("古装")).performClick()
        // The first drama leaving the screen shows the "古装" filter has taken effect before its own
        // drama is awaited.
        rule.waitUntil(10_000) { rule.onAllNodes(onScreen("总裁的契约新娘")).fetchSemanticsNodes().isEmpty() }
        shows("长公主的心事")
    }

    @Test
    fun categoryPageListsItsDramasAndLoadsPageTwo() {
        // The data file has fewer dramas in a menu than the app's page of 18: add 20 to 热播剧.
        val dramas = StubServer.dramas()
        // Copies of the first drama get ids 101 to 120, titles 热播新作1 to 热播新作20 and only the menu
        // 热播剧, which lifts that menu above one page.
        val first = dramas[0].asJsonObject
        (1..20).forEach { i ->
            dramas.add(first.deepCopy().apply {
                addProperty("id", 100 + i); addProperty("title", "热播新作$i")
                add("menus", JsonArray().apply { add("热播剧") })
            })
        }
        launch()
        shows("热播剧")
        rule.onNode(onScreen("热播剧")).performClick()
        shows("总裁的契约新娘")
        val grid = { item: String -> rule.onNode(SemanticsMatcher.keyIsDefined(VerticalScrollAxisRange) and hasAnyDescendant(onScreen(item))) }
        // Index 17 is the last item of the first page of 18 (0-based); scrolling there is what the
        // second page is awaited after.
        grid("总裁的契约新娘").performScrollToIndex(17)
        // The scroll fails until the grid holds a 25th item, so each failure is caught by
        // runCatching and retried until page two has arrived.
        rule.waitUntil(10_000) { runCatching { grid("热播新作13").performScrollToIndex(24) }.isSuccess }
        // The last added drama exists only if the second page was loaded.
        rule.onNodeWithText("热播新作20").assertExists()
    }

    @Test
    fun historyTipOpensDetail() {
        // The history Detail saves after watching: the drama's cover is the server's (the tip shows only once it loads).
        runBlocking {
            // The entry is stored before launch, so the Theater page finds it on its first load.
            GlobalContext.get().get<HistoryDao>().insert(
                HistoryEntity(id = 3, thirdId = 7000333, title = "雾港疑云", cover = dramas()[2]["cover"].asString, lastEpisode = 4)
            )
        }
        val scenario = launch()
        shows("上次观看至第4集")
        rule.onNodeWithText("继续观看").performClick()
        scenario.onActivity {
            // The Detail route carries the entry's id and thirdId, 3 and 7000333.
            assertEquals(AppRoute.Detail(DramaDetailParam(3, 7000333)), shadowOf(it).nextStartedActivity.route)
        }
    }
}
