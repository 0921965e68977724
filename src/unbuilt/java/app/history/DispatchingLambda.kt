/*
 * A single two-argument function object whose behaviour is picked by kind, with its four captured
 * values cast to the types that branch needs. Kinds 0 to 2 forward to composable functions,
 * passing p1 as the Composer and p2 as the changed-flags int. Kind 3 handles a tab switch, and
 * every other kind builds paged list content with footer indicators. A captured value or argument
 * of the wrong runtime type throws ClassCastException on invoke.
 */
package app.history

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.d_2

import app.detail.PlayerState
import app.search.searchBarContent
import app.dialog.BottomSheetDialogState
import com.selvovel.playlet.activity.detail.DetailActivity
import com.selvovel.playlet.data.database.entity.HistoryEntity
import com.selvovel.playlet.presentation.screen.history.HistoryViewModel
import com.selvovel.playlet.presentation.screen.search.SearchViewModel
import pagination.KeyedPagingState
import pagination.LoadState
import pagination.PagedListState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 按 [kind] 分派到不同调用点的共用 lambda。 */
@Suppress("UNCHECKED_CAST")
class DispatchingLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    /**
     * Kinds 0 to 2 return whatever the forwarded call returns, while kind 3 and the fallback
     * return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> batchBarLambda(
            first as Set<Long>,
            second as KeyedPagingState<HistoryEntity>,
            third as HistoryViewModel,
            fourth as MutableState<Boolean>,
            p1 as Composer,
            p2 as Int,
        )

        1 -> searchBarContent(
            first as String,
            second as SearchViewModel,
            third as () -> Unit,
            fourth as State<Any?>,
            p1 as Composer,
            p2 as Int,
        )

        2 -> DetailActivity.invokeBottomOperation(
            first as State<*>,
            second as PlayerState,
            third as DetailActivity,
            fourth as BottomSheetDialogState,
            p1 as Composer,
            p2 as Int,
        )

        3 -> {
            // For this kind, p1 is the tab index and p2 its label, and both reach onTabSelected
            // before any scrolling happens.
            val onTabSelected = first as (Int, String) -> Unit
            val scope = second as CoroutineScope
            val listState = third as LazyListState
            val gridState = fourth as LazyGridState
            val index = p1 as Int
            val item = p2 as String
            onTabSelected(index, item)
            // 切换标签后滚动回顶部
            scope.launch {
                // scrollToItem suspends, so the reset runs in the given scope after onTabSelected
                // returns. Index 1 resets the grid, and any other index, such as 0 or 2, resets
                // the list.
                if (index == 1) {
                    gridState.scrollToItem(0)
                } else {
                    listState.scrollToItem(0)
                }
            }
            Unit
        }

        else -> {
            // Covers every kind other than 0 to 3. p2 is the caller's item builder, which runs
            // first so the indicators are appended after the real items.
            val pagingState = first as PagedListState<*>
            val loadingContent = second as @Composable () -> Unit
            val errorContent = third as @Composable (PagedListState<*>) -> Unit
            val noMoreContent = fourth as @Composable () -> Unit
            val clientContent = p2 as (Any?) -> Unit
            val addItem = d_2(p1, 17)
            clientContent(p1)
            // 在列表内容之后追加加载中 / 错误 / 无更多指示项
            if (pagingState.loadState is LoadState.Loading) {
                // The three checks are independent, so a loading row and an error row can appear
                // together; fixed keys allow at most one of each.
                val progressItem: @Composable LazyItemScope.() -> Unit = { loadingContent() }
                addItem("new_page_progress_indicator", progressItem)
            }
            if (pagingState.error != null) {
                val errorItem: @Composable LazyItemScope.() -> Unit = { errorContent(pagingState) }
                addItem("new_page_error_indicator", errorItem)
            }
            // Requires at least one item, so an empty list with no next page gets no footer.
            if (!pagingState.hasNextPage && pagingState.items.isNotEmpty()) {
                val noMoreItem: @Composable LazyItemScope.() -> Unit = { noMoreContent() }
                addItem("new_page_empty_indicator", noMoreItem)
            }
            Unit
        }
    }
}
