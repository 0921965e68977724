package pagination

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.components2.RefreshBox

/**
 * A Lazy staggered grid that supports pagination, pull-to-refresh, and customizable slots for various states
 * (e.g., loading, error, empty).
 *
 * **Layout**
 * - Driven by a [PagingState2]
 * - Composed of:
 *   - Pull refresh support
 *   - [loadingSlot] while the first page loads
 *   - [noMoreSlot] after the last item once no page is left
 *   - [loadMoreSlot] for loading progress indicator
 *   - [loadMoreErrorSlot] for an error while loading more items
 *   - [errorSlot] when an error occurs
 *   - [emptySlot] when no items are available
 *
 * @param pagingState The state managing pagination ([PagingState2]).
 * @param modifier of the inner [LazyVerticalStaggeredGrid].
 * @param loadingSlot Composable function shown while the first page loads.
 * @param noMoreSlot Composable function shown full span after the last item once no page is left.
 * @param errorSlot Composable function for rendering an occurred error.
 * @param loadMoreErrorSlot Composable function for rendering an error occurred during more items being loaded.
 * @param emptySlot Composable function for rendering when no items are available.
 * @param loadMoreSlot Composable function for rendering a loading indicator.
 * @param columns The number of columns to display in the grid.
 * @param state The state for the lazy grid [LazyStaggeredGridState].
 * @param refreshEnabled Whether pull-to-refresh is enabled or not.
 * @param contentPadding Padding for the content of the staggered grid.
 * @param reverseLayout If true, the content will be laid out from bottom to top.
 * @param verticalItemSpacing The amount of vertical space between the content of each item.
 * @param horizontalArrangement The horizontal arrangement strategy of the items.
 * @param flingBehavior Fling behavior of the grid.
 * @param userScrollEnabled Whether user scrolling is enabled.
 * @param overscrollEffect The overscroll effect applied at the boundaries.
 * @param content Content of the staggered grid, defining the layout of list items.
 *
 */
@Composable
fun LazyPagingStaggeredGrid(
    pagingState: PagingState2,
    modifier: Modifier = Modifier,
    loadingSlot: @Composable () -> Unit = { LoadingIndicator() },
    noMoreSlot: @Composable () -> Unit = { NoMoreIndicator() },
    errorSlot: @Composable (Exception) -> Unit = {
        ErrorIndicator(
            exception = it,
            onRetry = remember(pagingState) { { pagingState.retry() } }
        )
    },
    loadMoreErrorSlot: @Composable (Exception) -> Unit = {
        LoadMoreErrorIndicator(
            exception = it,
            onRetry = remember(pagingState) { { pagingState.loadNextPage() } }
        )
    },
    emptySlot: @Composable () -> Unit = {
        EmptyIndicator(
            onRetry = remember(pagingState) { { pagingState.loadNextPage() } }
        )
    },
    loadMoreSlot: @Composable () -> Unit = { LoadMoreIndicator() },
    columns: Int = 2,
    state: LazyStaggeredGridState = rememberLazyStaggeredGridState(),
    refreshEnabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    verticalItemSpacing: Dp = 0.dp,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(0.dp),
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    overscrollEffect: OverscrollEffect? = rememberOverscrollEffect(),
    content: LazyStaggeredGridScope.() -> Unit
) {
    // Pull-to-refresh stays disabled while a load is running or an error is shown. The check is
    // wrapped in derivedStateOf and remembered per pagingState, so this composable only recomposes
    // when the result flips, not on every state change.
    val canRefresh = remember(pagingState) {
        derivedStateOf {
            pagingState.state.run { this !is PagingState.Loading && this !is PagingState.Error }
        }
    }
    // The refresh spinner shows only while the state is Exhausted, so Exhausted doubles as the
    // refresh-in-progress state here. Refreshing re-runs the pager through pagingState.refresh,
    // while the error and empty slots retry with retry or loadNextPage instead.
    RefreshBox(
        refreshing = pagingState.state is PagingState.Exhausted,
        onRefresh = remember(pagingState) { { pagingState.refresh() } },
        enabled = canRefresh.value && refreshEnabled
    ) {
        // LazyPagingScrollable picks which slot to show from the paging state and hands back a
        // handler. The handler wraps the caller's content so that pagination items are added
        // around it inside the grid scope.
        LazyPagingScrollable<LazyStaggeredGridState, LazyStaggeredGridScope>(
            pagingState = pagingState,
            loadingIndicator = loadingSlot,
            loadMoreIndicator = loadMoreSlot,
            errorIndicator = errorSlot,
            loadMoreErrorIndicator = loadMoreErrorSlot,
            emptyIndicator = emptySlot,
            noMoreIndicator = noMoreSlot,
            lazyState = state
        ) { paginatedItemsHandler ->
            LazyVerticalStaggeredGrid(
                columns = StaggeredGridCells.Fixed(columns),
                modifier = modifier,
                state = state,
                contentPadding = contentPadding,
                reverseLayout = reverseLayout,
                verticalItemSpacing = verticalItemSpacing,
                horizontalArrangement = horizontalArrangement,
                flingBehavior = flingBehavior,
                userScrollEnabled = userScrollEnabled && pagingState.state !is PagingState.Exhausted,
                overscrollEffect = overscrollEffect,
                content = remember(content, paginatedItemsHandler) {
                    { paginatedItemsHandler(this, content) }
                }
            )
        }
    }
}
