/*
 * Animates a pager one page forward over 500 ms and suspends until that scroll ends.
 */
package app.ui.components2

import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.coroutineScope

suspend fun PagerScrollToNextPage(pagerState: PagerState){
    coroutineScope {
        pagerState.animateScrollToPage(pagerState.currentPage + 1, animationSpec = TweenSpec(durationMillis = 500))
    }
}
