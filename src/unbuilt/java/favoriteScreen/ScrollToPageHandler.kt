/*
 * Launches a scroll of the pager to the given page index in the supplied coroutine scope. A kind
 * of 0 uses ScrollToPageAction and any other value uses PagerScrollToPageAction.
 */
package favoriteScreen

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theater.PagerScrollToPageAction

internal class ScrollToPageHandler(
    private val kind: Int,
    private val pagerState: PagerState,
    private val scope: CoroutineScope
) : (Any?) -> Unit {
    /**
     * page must be an Int; any other value throws at the cast before anything launches.
     */
    override fun invoke(page: Any?) {
        if (kind == 0) {
            scope.launch(block = ScrollToPageAction(pagerState, (page as Int)))
        } else {
            scope.launch(block = PagerScrollToPageAction(pagerState, (page as Int)))
        }
    }
}
