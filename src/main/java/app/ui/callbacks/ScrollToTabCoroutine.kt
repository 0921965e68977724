/*
 * Jumps the pager, without animation, to the tab's ordinal page.
 */
package app.ui.callbacks

import androidx.compose.foundation.pager.PagerState
import app.ui.components2.HomeTab

suspend fun scrollToTab(pagerState: PagerState, tab: HomeTab) {
    pagerState.scrollToPage(tab.ordinal)
}
