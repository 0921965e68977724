/*
 * Moves a pager forward by one page from currentPage with a 500 millisecond tween, suspending
 * until the scroll ends.
 */
package app.ui.components2

import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.pager.PagerState

suspend fun ScrollToNextPage(state: PagerState) {
    with (state) {
        animateScrollToPage(
            page = currentPage + 1,
            pageOffsetFraction = 0f,
            animationSpec = TweenSpec(
                durationMillis = 500
            )
        )
    }
}
