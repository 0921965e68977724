/*
 * Shows paged content in a list, grid or staggered grid, or a full-screen indicator when no items
 * are loaded. Once items exist, an effect follows the last visible item's index and passes each
 * change, with the paging state, to PrefetchCollector. The caller's container runs the remembered
 * content lambda in its own scope. That lambda draws the caller's items, then adds at most one
 * full-width footer.
 */
package pagination

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

@Composable
fun <LAZY_STATE, LAZY_SCROLLABLE_SCOPE> LazyPagingScrollable(
    pagingState: PagingState2,
    loadingIndicator: @Composable () -> Unit,
    loadMoreIndicator: @Composable () -> Unit,
    errorIndicator: @Composable (Exception) -> Unit,
    loadMoreErrorIndicator: @Composable (Exception) -> Unit,
    emptyIndicator: @Composable () -> Unit,
    noMoreIndicator: @Composable () -> Unit,
    lazyState: LAZY_STATE,
    concreteLazyList: @Composable (
        content: LAZY_SCROLLABLE_SCOPE.(LAZY_SCROLLABLE_SCOPE.() -> Unit) -> Unit
    ) -> Unit
) {

    // Keyed on pagingState, so the first page is requested once per state object, and only when
    // nothing is loaded, loading or failed.
    LaunchedEffect(pagingState) {
        if (pagingState.items.isEmpty() && pagingState.state !is PagingState.Loading && pagingState.error == null) {
            pagingState.loadNextPage()
        }
    }
    // --- 统一的 Indicator 显示逻辑 ---
    if (pagingState.items.isEmpty()) {
        // Branch order gives Loading priority over a stored error; with no error, hasMore true and
        // no load running, nothing is drawn.
        when {
            pagingState.state is PagingState.Loading -> {
                loadingIndicator()
            }
            pagingState.error != null -> {
                // The error is read again into a local, and the fallback covers a null on that
                // second read.
                val exception : Exception = pagingState.error ?: Exception("未知错误")
                errorIndicator(exception)
            }
            !pagingState.hasMore -> {
                emptyIndicator()
            }
        }
    }else{

        // --- 唯一的 Lazy 滚动容器 ---
        LaunchedEffect(lazyState, pagingState) {
            // The runtime type of lazyState picks how the last visible index is read; any other
            // type throws inside the effect.
            val controlledFlow: Flow<Int> = if (lazyState is LazyGridState) {
                val layoutInfoFlow = snapshotFlow { lazyState.layoutInfo.visibleItemsInfo.lastOrNull() }
                // The collector turns each grid item info into an index and emits it from this
                // flow.
                flow<Int> { layoutInfoFlow.collect(GridIndexCollector(this)) }
            }else if(lazyState is LazyStaggeredGridState){
                val layoutInfoFlow = snapshotFlow { lazyState.layoutInfo.visibleItemsInfo.lastOrNull() }
                flow<Int> { layoutInfoFlow.collect(StaggeredIndexCollector(this)) }
            }else if(lazyState is LazyListState){
                // An empty viewport maps to Int.MIN_VALUE, as in both grid collectors.
                snapshotFlow { lazyState.layoutInfo.visibleItemsInfo.lastOrNull() }
                    .map { it?.index ?: Int.MIN_VALUE }
            }else{
                throw IllegalArgumentException("Unsupported Lazy scrollable state type")
            }

            // Every change of the last visible index reaches the prefetch check.
            controlledFlow.collect(PrefetchCollector(pagingState))
        }

        // Rebuilt only when the paging state or a footer indicator changes; the receiver is the
        // scope the concrete container supplies.
        val content = remember<LAZY_SCROLLABLE_SCOPE.(LAZY_SCROLLABLE_SCOPE.() -> Unit) -> Unit>(
            pagingState,
            loadMoreIndicator,
            loadMoreErrorIndicator,
            noMoreIndicator
        ) {
            { itemsContent ->
                itemsContent()

                // 在列表末尾追加一个占满整行的底部项
                val footerItem: (@Composable () -> Unit) -> Unit = { itemContent ->
                    when (val scope = this) {
                        is LazyListScope -> scope.item { itemContent() }
                        is LazyGridScope -> scope.item(span = { GridItemSpan(maxLineSpan) }) { itemContent() }
                        is LazyStaggeredGridScope -> scope.item(span = StaggeredGridItemSpan.FullLine) { itemContent() }
                    }
                }

                when {
                    // Footer precedence matches the empty case: Loading, then error, then no more
                    // pages; if none holds, no footer is added.
                    pagingState.state is PagingState.Loading -> footerItem { loadMoreIndicator() }
                    pagingState.error != null -> footerItem { loadMoreErrorIndicator(pagingState.error!!) }
                    !pagingState.hasMore -> footerItem { noMoreIndicator() }
                }
            }
        }

        // The scope passed in sets the footer span; a scope that is none of the three lazy scopes
        // gets no footer.
        concreteLazyList(content)
    }
}
