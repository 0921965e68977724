@file:JvmName("LazyPagingGridKt")

package pagination

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.components2.RefreshBox
import theme.AppTheme

/**
 * A Composable function that displays a vertically scrollable grid of items from a paginated source.
 * It manages the loading, error, and empty states for the entire grid and provides a trigger
 * for loading more items.
 *
 * @param T The type of the data for each grid item.
 * @param pagingState The [PagingState2] instance that holds the current state and data for the paginated source.
 * @param modifier The [Modifier] to be applied to the grid.
 * @param headerContent A Composable lambda to display while the first page loads.
 *        Defaults to [LoadingIndicator].
 * @param footerContent A Composable lambda to display below the grid once no page is left.
 *        Defaults to [NoMoreIndicator].
 * @param errorContent A Composable lambda to display content when the initial load fails.
 *        Defaults to an error indicator.
 * @param loadMoreErrorContent A Composable lambda to display content when loading more data fails.
 *        Defaults to a load more error indicator.
 * @param emptyContent A Composable lambda to display content when the source returns no items on the initial load.
 *        Defaults to an empty state indicator.
 * @param loadMoreContent A Composable lambda to display content at the end of the grid, typically a loading indicator,
 *        when more data is being fetched. Defaults to [LoadMoreIndicator].
 * @param columns The number of columns in the grid.
 * @param gridState The state object to be used to control or observe the grid's state.
 * @param enableRefresh Whether to enable pull-to-refresh.
 * @param reverseLayout Reverse the direction of scrolling and layout.
 * @param contentPadding The padding to be applied around the content inside the scrollable area.
 * @param verticalArrangement The vertical arrangement of the grid items.
 * @param horizontalArrangement The horizontal arrangement of the grid items.
 * @param flingBehavior The [FlingBehavior] to be used for flinging.
 * @param userScrollEnabled Whether the user can scroll the grid; scrolling is also disabled while the state is exhausted.
 * @param overscrollEffect The overscroll effect passed to the grid.
 * @param content The DSL for emitting grid items.
 */
@Composable
fun LazyPagingGrid(
    pagingState: PagingState2,
    modifier: Modifier = Modifier,
    headerContent: @Composable () -> Unit = { LoadingIndicator() },
    footerContent: @Composable () -> Unit = { NoMoreIndicator() },
    errorContent: @Composable (error: Exception) -> Unit = { error ->
        val onRetry = remember(pagingState) {
            // This retry callback is remembered per pagingState, so it stays stable between
            // recompositions and still points at the new state after a swap.
            pagingState::retry
        }
        ErrorIndicator(error, onRetry)
    },
    loadMoreErrorContent: @Composable (error: Exception) -> Unit = { error ->
        val onRetry = remember(pagingState) {
            // This is the same keyed remember as the initial-error retry, so a load-more failure
            // retries on the current pagingState.
            pagingState::retry
        }
        LoadMoreErrorIndicator(error, onRetry)
    },
    emptyContent: @Composable () -> Unit = {
        val onRetry = remember(pagingState) {
            // The empty state offers a retry too, built the same way so a swapped pagingState gets
            // retried.
            pagingState::retry
        }
        EmptyIndicator(
            onRetry = onRetry
        )
    },
    loadMoreContent: @Composable () -> Unit = { LoadMoreIndicator() },
    columns: Int = 3,
    gridState: LazyGridState = rememberLazyGridState(),
    enableRefresh: Boolean = true,
    reverseLayout: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = AppTheme.dimens.screenPadding
    ),
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    overscrollEffect: OverscrollEffect? = rememberOverscrollEffect(),
    content: LazyGridScope.() -> Unit
) {
    // This is read straight from the state on each recomposition, not derived. RefreshBox gets it,
    // and the grid makes the same check to turn off user scrolling once the state is exhausted.
    val isExhausted = pagingState.state is PagingState.Exhausted
    // Pull-to-refresh is on whenever the caller allows it, even once no more pages remain.
    val canRefresh = enableRefresh
    // The bound method reference is remembered so RefreshBox gets the same callback across
    // recompositions. It is rebuilt only when pagingState changes, so refresh always targets the
    // current state.
    val onRefresh = remember(pagingState) {
        pagingState::refresh
    }
    // The exhausted flag is passed positionally first and the refresh callback second. canRefresh
    // is named, so their order must match RefreshBox's parameters.
    RefreshBox(
        isExhausted,
        onRefresh,
        enabled = canRefresh
    ) {
        // LazyPagingScrollable chooses among header, error, empty, load-more and footer content
        // and provides paginatedItemsHandler. The grid's content lambda is remembered on content
        // and the handler, so the grid gets a new lambda only when one of them changes. That
        // lambda hands the grid scope and the caller's content to the handler.
        LazyPagingScrollable<LazyGridState, LazyGridScope>(
            pagingState = pagingState,
            loadingIndicator = headerContent,
            loadMoreIndicator = loadMoreContent,
            errorIndicator = errorContent,
            loadMoreErrorIndicator = loadMoreErrorContent,
            emptyIndicator = emptyContent,
            noMoreIndicator = footerContent,
            lazyState = gridState,
            concreteLazyList = { paginatedItemsHandler ->
                val enableLoadMore = pagingState.state !is PagingState.Exhausted
                LazyVerticalGrid(
                    columns = GridCells.Fixed(columns),
                    modifier = modifier,
                    state = gridState,
                    contentPadding = contentPadding,
                    reverseLayout = reverseLayout,
                    verticalArrangement = verticalArrangement,
                    horizontalArrangement = horizontalArrangement,
                    flingBehavior = flingBehavior,
                    userScrollEnabled = userScrollEnabled && enableLoadMore,
                    overscrollEffect = overscrollEffect,
                    content = remember<LazyGridScope.() -> Unit>(content, paginatedItemsHandler) {
                        { paginatedItemsHandler(this, content) }
                    }
                )
            }
        )
    }
}
