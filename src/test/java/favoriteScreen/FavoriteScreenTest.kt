/*
 * Tests the favourite and history lists under Robolectric, seeding and reading the Room tables
 * through DAOs taken from Koin's global context. Each test seeds two rows per table and calls
 * setContent once. It then finds tabs, buttons and rows by their visible text, waiting for text to
 * appear or go. FavoriteScreen's first callback writes navHidden, so tests can check when edit
 * mode hides the bottom navigation. Deletions are checked in the DAO as well as on screen.
 */
package favoriteScreen

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import app.history.HistoryScreen
import com.selvovel.playlet.AppProcess
import com.selvovel.playlet.data.database.dao.FavoriteDao
import com.selvovel.playlet.data.database.dao.HistoryDao
import com.selvovel.playlet.data.database.entity.FavoriteEntity
import com.selvovel.playlet.data.database.entity.HistoryEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The Favorite tab and the History screen on the app's Room tables. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FavoriteScreenTest {
    /**
     * Declared with no order, this rule takes JUnit's default of -1 and so wraps the compose rule
     * at order 1: AppProcess is in place before the activity starts and stays until it ends.
     */
    @get:Rule
    val process = AppProcess()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Resolved when the test instance is built, before any rule runs, so Koin must already be
     * started by then; GlobalContext.get() throws if it is not.
     */
    private val favorites = GlobalContext.get().get<FavoriteDao>()
    private val histories = GlobalContext.get().get<HistoryDao>()
    private var navHidden = false

    /**
     * Inserts ids 1 and 2 in both tables, with updatedTime equal to the id; runBlocking makes the
     * inserts finish before any screen is shown.
     */
    private fun rows() = runBlocking {
        (1L..2L).forEach {
            favorites.insert(FavoriteEntity(it, 0, title = "收藏$it", updatedTime = it))
            histories.insert(HistoryEntity(it, 0, title = "历史$it", updatedTime = it))
        }
    }

    private fun showFavorites() {
        rows()
        rule.setContent { FavoriteScreen({ navHidden = it }, {}) }
        waitFor("收藏1")
    }

    /**
     * Polls for up to 10 s until the presence of the text matches shown, so shown = false waits
     * for the text to vanish; a timeout fails the test.
     */
    private fun waitFor(text: String, shown: Boolean = true) = rule.waitUntil(10_000) {
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() == shown
    }

    /**
     * onNodeWithText needs exactly one match, so a label that is shown twice, or not yet shown,
     * fails the click.
     */
    private fun click(text: String) = rule.onNodeWithText(text).performClick()

    /**
     * A 1000 px downward drag from the node's centre over 500 ms.
     */
    private fun pullDown(text: String) = rule.onNodeWithText(text).performTouchInput {
        swipe(center, center + Offset(0f, 1000f), 500)
    }

    @Test
    fun bothTabsListTheirRows() {
        showFavorites()
        rule.onNodeWithText("收藏2").assertExists()
        click("观看历史")
        waitFor("历史1")
        rule.onNodeWithText("历史2").assertExists()
    }

    @Test
    fun pullingDownReloadsBothListsOnceFullyLoaded() {
        showFavorites()
        // Row 3 goes in only after the first rows have shown, so seeing it means the list was
        // fetched again after its first load.
        runBlocking { favorites.insert(FavoriteEntity(3, 0, title = "收藏3", updatedTime = 3)) }
        pullDown("收藏1")
        waitFor("收藏3")
        click("观看历史")
        waitFor("历史1")
        runBlocking { histories.insert(HistoryEntity(3, 0, title = "历史3", updatedTime = 3)) }
        pullDown("历史1")
        waitFor("历史3")
    }

    @Test
    fun selectAllThenDeleteEmptiesListAndTable() {
        showFavorites()
        click("编辑")
        // Edit mode must report the navigation hidden at once; deleting every row must leave edit
        // mode and report it shown again.
        assertTrue(navHidden)
        click("全选")
        click("删除")
        waitFor("收藏1", shown = false)
        rule.onNodeWithText("收藏2").assertDoesNotExist()
        assertEquals(0L, runBlocking { favorites.count() })
        assertFalse(navHidden)
    }

    @Test
    fun deletingOneSelectedRowKeepsTheOther() {
        showFavorites()
        click("观看历史")
        waitFor("历史1")
        click("编辑")
        click("历史1")
        click("删除")
        waitFor("历史1", shown = false)
        rule.onNodeWithText("历史2").assertExists()
        // Only row 2 may remain in the table, not just on screen.
        assertEquals(listOf(2L), runBlocking { histories.getPageList(1, 20).map { it.id } })
    }

    @Test
    fun backInEditModeLeavesEditModeAndBringsTheBottomNavBack() {
        showFavorites()
        click("编辑")
        // Back is sent through the activity's dispatcher on the UI thread; edit mode must take it
        // and leave the list showing.
        rule.runOnIdle { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.onNodeWithText("全选").assertDoesNotExist()
        rule.onNodeWithText("编辑").assertExists()
        assertFalse(navHidden)
    }

    @Test
    fun historyScreenDeletesTheTickedRow() {
        rows()
        rule.setContent { HistoryScreen({}, {}) }
        waitFor("历史2")
        click("编辑")
        click("历史2")
        click("删除")
        waitFor("历史2", shown = false)
        assertEquals(listOf(1L), runBlocking { histories.getPageList(1, 20).map { it.id } })
    }
}
