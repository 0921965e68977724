/*
 * Tests SearchActivity end to end against the app's Koin graph. Every test launches the activity
 * first; search types a word into the one text field and fires its IME action, and history reads
 * the stored keywords back from SearchHistoryDao. The cases cover highlighted matches, a search
 * after one that found nothing, a history capped at fifteen with the oldest dropped, clearing
 * after confirmation, and an empty query that stores nothing.
 */
package com.selvovel.playlet.browse

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.selvovel.playlet.AppProcess
import com.selvovel.playlet.activity.SearchActivity
import com.selvovel.playlet.data.database.dao.SearchHistoryDao
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @get:Rule
    val process = AppProcess()

    @get:Rule
    val rule = createEmptyComposeRule()

    @Before
    fun launch() {
        ActivityScenario.launch(SearchActivity::class.java)
    }

    private fun history() = runBlocking {
        // runBlocking is needed because the DAO call suspends; only the keywords are kept, in the
        // DAO's order.
        GlobalContext.get().get<SearchHistoryDao>().getLatestHistoryList().map { it.keyword }
    }

    private fun search(word: String) {
        // onNode throws unless exactly one node has a set-text action, and performTextReplacement
        // replaces the field's whole content.
        rule.onNode(hasSetTextAction()).performTextReplacement(word)
        rule.onNode(hasSetTextAction()).performImeAction()
        rule.waitForIdle()
    }

    @Test
    fun searchListsHighlightedMatchesAndRecordsHistory() {
        // "的" occurs in each of the four titles checked below.
        search("的")
        rule.waitUntil(5000) { rule.onAllNodesWithText("妈妈的小饭馆").fetchSemanticsNodes().isNotEmpty() }
        listOf("总裁的契约新娘", "消失的第七天", "长公主的心事").forEach { rule.onNodeWithText(it).assertExists() }
        val title = rule.onNodeWithText("妈妈的小饭馆").fetchSemanticsNode().config
            .getOrNull(SemanticsProperties.Text)!!.first()
        // Each span style is mapped to the text it covers: in "妈妈的小饭馆" the only span runs from 2
        // to 3, which is "的".
        assertEquals(listOf("的"), title.spanStyles.map { title.text.substring(it.start, it.end) })
        // The search is stored once, under the exact keyword typed.
        assertEquals(listOf("的"), history())
    }

    @Test
    fun aSearchAfterOneThatFoundNothingLoadsItsOwnResults() {
        search("不存在的剧")
        // The empty-result text must appear before the next search, so the second search starts
        // from that state.
        rule.waitUntil(5000) { rule.onAllNodesWithText("这里什么都没有").fetchSemanticsNodes().isNotEmpty() }
        search("龙城")
        rule.waitUntil(5000) { rule.onAllNodesWithText("龙城归来").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun sixteenSearchesKeepFifteen() {
        (1..16).forEach { search("词$it") }
        // History is read newest first, so 词16 at the head means the last write has landed.
        rule.waitUntil(5000) { history().firstOrNull() == "词16" }
        val kept = history()
        assertEquals(15, kept.size)
        // Sixteen searches and fifteen kept: the oldest, 词1, is the one dropped.
        assertTrue("词1" !in kept)
    }

    @Test
    fun clearWithConfirmEmptiesHistory() {
        search("龙")
        // Emptying the field brings back the history section, which holds the clear button.
        rule.onNode(hasSetTextAction()).performTextReplacement("")
        rule.onNodeWithText("历史搜索").assertExists()
        rule.onNodeWithContentDescription("清除历史").performClick()
        rule.onNodeWithText("确认清除搜索记录吗？").assertExists()
        rule.onNodeWithText("确认").performClick()
        rule.waitUntil(5000) { history().isEmpty() }
        rule.onAllNodesWithText("历史搜索").assertCountEquals(0)
    }

    @Test
    fun emptyQueryChangesNothing() {
        // An empty query must leave the default "大家都在搜" section in place and add no history.
        search("")
        rule.onNodeWithText("大家都在搜").assertExists()
        assertEquals(emptyList<String>(), history())
    }
}
