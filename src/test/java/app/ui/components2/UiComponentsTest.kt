/*
 * One Robolectric compose test renders the scaffold with a title bar, bottom navigation and a
 * refresh box holding the empty and error states side by side. It then checks the texts each
 * component shows and that clicks reach their callbacks. selected is compose state, so the
 * navigation recomposes after a tab click. retries gains 1 from the empty state and 10 from the
 * error state, so a total of 11 shows each retry button fired exactly once.
 */
package app.ui.components2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.ui.state.EmptyContent
import app.ui.state.ErrorContent
import com.selvovel.playlet.AppProcess
import com.selvovel.playlet.data.network.AppException
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import theme.AppTheme

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UiComponentsTest {
    @get:Rule
    val process = AppProcess()

    /**
     * order = 1 runs this rule inside AppProcess, because createComposeRule launches its activity
     * as it starts and the process must be set up first.
     */
    @get:Rule(order = 1)
    val rule = createComposeRule()

    @Test
    fun scaffoldBarsRefreshAndStates() {
        var selected by mutableIntStateOf(HomeTab.Theater.ordinal)
        var retries = 0
        rule.setContent {
            AppTheme {
                AppScaffold(
                    topBar = { TitleBar("剧集") },
                    bottomBar = { BottomNavigation(selected) { selected = it.ordinal } },
                ) { padding ->
                    RefreshBox(refreshing = false, onRefresh = {}, modifier = Modifier.padding(padding)) {
                        Row {
                            EmptyContent(modifier = Modifier.weight(1f), onRetry = { retries++ })
                            ErrorContent(AppException.Network, Modifier.weight(1f), onRetry = { retries += 10 })
                        }
                    }
                }
            }
        }
        rule.onNodeWithText("剧集").assertIsDisplayed()
        // Clicking 我的 passes HomeTab.Me, and the lambda stores its ordinal.
        rule.onNodeWithText("我的").performClick()
        assertEquals(HomeTab.Me.ordinal, selected)
        // The refresh text is only asserted to exist, not to be displayed.
        rule.onNodeWithText("下拉刷新").assertExists()
        rule.onNodeWithText("这里什么都没有").assertIsDisplayed()
        rule.onNodeWithText("刷新看看").performClick()
        rule.onNodeWithText("网络异常，请检查网络连接").assertIsDisplayed()
        rule.onNodeWithText("重试").performClick()
        assertEquals(11, retries)
    }
}
