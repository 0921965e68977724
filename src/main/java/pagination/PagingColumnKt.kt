/*
 * Wraps a LazyColumn in a pull-to-refresh box and a paging scaffold, so that the caller's items
 * appear alongside loading, error, empty and end-of-list indicators driven by a PagingState2.
 * LazyPagingColumn works out whether the initial loading case holds and feeds that, with the
 * refresh state, to RefreshBox. It then hands every indicator to LazyPagingScrollable, whose
 * builder lambda creates the LazyColumn. The private helpers supply the default error and empty
 * indicators, each remembering a retry callback keyed on the paging state.
 */
@file:JvmName("PagingColumnKt")

package pagination

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components2.RefreshBox

@Composable
fun LazyPagingColumn(
    pagingState: PagingState2,
    modifier: Modifier = Modifier,
    initialLoadingIndicator: @Composable () -> Unit = { LoadingIndicator() },
    loadMoreIndicator: @Composable () -> Unit = { LoadMoreIndicator() },
    errorIndicator: @Composable (Exception) -> Unit = {
        pagination.errorIndicator(pagingState, it)
    },
    loadMoreErrorIndicator: @Composable (Exception) -> Unit = {
        pagination.loadMoreErrorIndicator(pagingState, it)
    },
    emptyIndicator: @Composable () -> Unit = { pagination.emptyIndicator(pagingState) },
    noMoreIndicator: @Composable () -> Unit = { NoMoreIndicator() },
    state: LazyListState = rememberLazyListState(),
    refreshEnabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical =
        if (!reverseLayout) {
            // With a normal layout, items gather at the top.
            Arrangement.Top
        } else {
            // With reverseLayout, items gather at the bottom, which is where the reversed list
            // starts.
            Arrangement.Bottom
        },
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    overscrollEffect: OverscrollEffect? = rememberOverscrollEffect(),
    content: LazyListScope.() -> Unit
) {
    // Keyed on pagingState, so a new paging state rebuilds the derived value.
    val shouldShowInitialLoadingIndicator by remember(pagingState) {
        derivedStateOf {
            // Idle with zero items counts as initial loading, while Idle with one item does not.
            // The derived state only notifies readers when this Boolean flips.
            pagingState.state is PagingState.Idle && pagingState.items.isEmpty()
        }
    }

    // The refresh spinner is shown while the paging state is Exhausted. The pull check is enabled
    // only while the initial loading condition does not hold and refreshEnabled is true.
    RefreshBox(
        refreshing = pagingState.state is PagingState.Exhausted,
        onRefresh = remember(pagingState) { { pagingState.refresh() } },
        enabled = !shouldShowInitialLoadingIndicator && refreshEnabled
    ) {
        // The state is fixed to LazyListState and the scope to LazyListScope, so the scaffold's
        // builder receives a scope-wrapping function for a LazyList.
        LazyPagingScrollable<LazyListState, LazyListScope>(
            pagingState = pagingState,
            loadingIndicator = initialLoadingIndicator,
            loadMoreIndicator = loadMoreIndicator,
            errorIndicator = errorIndicator,
            loadMoreErrorIndicator = loadMoreErrorIndicator,
            emptyIndicator = emptyIndicator,
            noMoreIndicator = noMoreIndicator,
            lazyState = state
        ) {
            // User scrolling is turned off while the state is Exhausted, the same condition that
            // shows the refresh spinner.
            LazyColumn(
                modifier = modifier,
                state = state,
                contentPadding = contentPadding,
                reverseLayout = reverseLayout,
                verticalArrangement = verticalArrangement,
                horizontalAlignment = horizontalAlignment,
                flingBehavior = flingBehavior,
                userScrollEnabled = userScrollEnabled && pagingState.state !is PagingState.Exhausted,
                overscrollEffect = overscrollEffect,
                content = remember<LazyListScope.() -> Unit>(content, it) {
                    { it(this, content) }
                }
            )
        }
    }
}

@Composable
private fun emptyIndicator(pagingState: PagingState2) {
    // An empty result retries through loadNextPage rather than retry.
    val onRetry = remember(pagingState) { { pagingState.loadNextPage() } }
    EmptyIndicator(onRetry = onRetry)
}

@Composable
private fun errorIndicator(
    pagingState: PagingState2,
    it: Exception
) {
    // The full-screen error retries through retry(), unlike the empty and load-more-error cases,
    // which call loadNextPage.
    val onRetry = remember(pagingState) { { pagingState.retry() } }
    ErrorIndicator(exception = it, onRetry = onRetry)
}

@Composable
private fun loadMoreErrorIndicator(
    pagingState: PagingState2,
    it: Exception
) {
    // A failed page load retries by calling loadNextPage again.
    val onRetry = remember(pagingState) { { pagingState.loadNextPage() } }
    LoadMoreErrorIndicator(exception = it, onRetry = onRetry)
}
