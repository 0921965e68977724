/*
 * Makes pagers that seem endless by giving a Compose pager ten thousand copies of the list and
 * starting in the middle. Every page number is mapped back to a list index with wrapIndex. A
 * LaunchedEffect moves forward one page every five seconds. Optional dots show which item is
 * current. The content lambda receives the real index, how far its page is from the current page
 * (a fraction while dragging), and the item.
 */
package app.ui.components2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.AppTheme
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

@Composable
fun <T> LoopHorizontalPager(
    list: List<T>?,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(0.dp),
    showIndicators: Boolean = false,
    content: @Composable (index: Int, pageOffset: Float, item: T) -> Unit
) {
    // A null or empty list draws nothing, which also keeps pageSize above zero for the modulo on
    // the next lines.
    if (list.isNullOrEmpty()) return

    val pageSize = list.size
    val loopPageCount = pageSize * 10000
    val addition = loopPageCount / 2
    // addition is pageSize times 5000, so the remainder is always zero and initIndex equals
    // addition. With 3 items the count is 30000 and the start page is 15000, which maps to index
    // 0.
    val initIndex = addition - addition % pageSize

    val state = rememberPagerState(
        pageCount = { loopPageCount },
        initialPage = initIndex,
        initialPageOffsetFraction = 0f
    )
    val scope = rememberCoroutineScope()

    // 자동 슬라이드 (5000 msec)
    LaunchedEffect(Unit) {
        // The first move waits a full interval. Keying on Unit means a new list does not restart
        // the timer.
        delay(5000)
        while (true) {
            scope.launch {
                // Launching in the composition scope lets the loop keep its five-second rhythm
                // without waiting for each animation to finish.
                state.animateScrollToPage(state.currentPage + 1)
            }
            delay(5000)
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomCenter
    ) {
        HorizontalPager(
            state = state,
            contentPadding = values
        ) { page ->

            val delta = page - addition
            // Pages before the start page give a negative delta, which wrapIndex folds back into
            // range. With 3 items, page 14999 gives delta -1 and index 2.
            val realIndex = wrapIndex(delta, pageSize)

            // The current page gets 0 plus its drag fraction, and its neighbours get about 1. abs
            // hides the direction, so content only sees distance.
            val offset = (state.currentPage - page) + state.currentPageOffsetFraction

            content(realIndex, abs(offset), list[realIndex])
        }

        if (showIndicators) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 5.dp)
                    .align(Alignment.BottomCenter),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                repeat(pageSize) { iteration ->
                    val realIndex = wrapIndex(state.currentPage - addition, pageSize)

                    // Every dot recomputes the current item from state.currentPage. Only the dot
                    // matching that index is yellow.
                    val color = if (realIndex == iteration) Color.Yellow else AppTheme.colors.inactiveDot

                    Box(
                        modifier = Modifier
                            .size(10.dp)
                            .padding(2.dp)
                            .clip(CircleShape)
                            .background(color)
                    )
                }
            }
        }
    }
}

/**
 * Kotlin's mod returns a result with the sign of size, so any n maps into 0 until size when size
 * is positive (-1 mod 3 is 2). When size is zero, n is returned unchanged.
 */
fun wrapIndex(n: Int, size: Int): Int {
    if (size == 0) return n
    return n.mod(size)
}

/**
 * This matches the horizontal pager but can turn off user dragging. The timed advance still runs
 * when dragging is off, because animateScrollToPage is a programmatic scroll.
 */
@Composable
fun <T> LoopVerticalPager(
    list: List<T>?,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(0.dp),
    userScrollEnabled: Boolean = true,
    showIndicators: Boolean = false,
    content: @Composable (index: Int, pageOffset: Float, item: T) -> Unit
) {
    if (list.isNullOrEmpty()) return

    val pageSize = list.size
    val loopPageCount = pageSize * 10000
    val addition = loopPageCount / 2
    val initIndex = addition - addition % pageSize

    val state = rememberPagerState(
        pageCount = { loopPageCount },
        initialPage = initIndex,
        initialPageOffsetFraction = 0f
    )
    val scope = rememberCoroutineScope()

    // 자동 슬라이드 (5000 msec)
    LaunchedEffect(Unit) {
        delay(5000)
        while (true) {
            scope.launch {
                state.animateScrollToPage(state.currentPage + 1)
            }
            delay(5000)
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomCenter
    ) {
        VerticalPager(
            state = state,
            contentPadding = values,
            userScrollEnabled = userScrollEnabled
        ) { page ->

            val delta = page - addition
            val realIndex = wrapIndex(delta, pageSize)

            // Like the horizontal pager, this passes the distance of this page from the current
            // page, fractional while dragging.
            val offset = abs((state.currentPage - page) + state.currentPageOffsetFraction)

            content(realIndex, offset, list[realIndex])
        }

        if (showIndicators) {
            // The dots form a column centred on the end edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 5.dp)
                    .align(Alignment.CenterEnd),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                repeat(pageSize) { iteration ->
                    val realIndex = wrapIndex(state.currentPage - addition, pageSize)

                    val color = if (realIndex == iteration) Color.Yellow else AppTheme.colors.inactiveDot

                    // Here background comes before size, padding and clip, so the colour fills the
                    // whole 10dp square instead of the clipped circle.
                    Box(
                        modifier = Modifier
                            .background(color)
                            .size(10.dp)
                            .padding(2.dp)
                            .clip(CircleShape)
                    )
                }
            }
        }
    }
}
