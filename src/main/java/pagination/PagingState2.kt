/*
 * Tracks page-by-page loading of a list for Compose. loadNextPage, refresh and restart each set a
 * load state and call requestPage with the current page, and the caller reports the outcome
 * through the companion appendPage or through fail. The load state and the items live in snapshot
 * state, so composables that read them recompose when they change. Exhausted serves as the marker
 * for a pending refresh, and appendPage clears the old items only in that state.
 */
package pagination

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import co.touchlab.kermit.Logger

open class PagingState2(
    val firstPage: Int = 1,
    val pageSize: Int = 1,
    private val requestPage: (PagingState2, page: Int) -> Unit,
) {
    private val loadState: MutableState<PagingState> = mutableStateOf(PagingState.Success)
    val error: Exception? get() = (state as? PagingState.Error)?.error
    val state: PagingState get() = loadState.value

    private var currentPage = firstPage
    var hasMore = true
        private set
    val items: SnapshotStateList<Any?> = mutableStateListOf()

    fun loadNextPage() {
        // Stops duplicate requests while a page is in flight or a refresh is pending; Error is let
        // through, so retry can reload.
        if (state is PagingState.Loading || state is PagingState.Exhausted) return
        if (!hasMore)
            return
        loadState.value = PagingState.Loading
        requestPage(this, currentPage)
    }

    /**
     * Requests the first page again; the current items stay until the new page is appended.
     */
    open fun refresh() {
        // A second refresh before its first page arrives does nothing.
        if (state is PagingState.Exhausted) return
        loadState.value = PagingState.Exhausted
        currentPage = firstPage
        hasMore = true
        requestPage(this, currentPage)
    }

    fun restart() {
        loadState.value = PagingState.Loading
        currentPage = firstPage
        hasMore = true
        // Unlike refresh, the old items are dropped at once.
        items.clear()
        requestPage(this, currentPage)
    }

    fun retry() {
        if (state is PagingState.Error) {
            loadNextPage()
            Logger.d { "retryLastFailedRequest" }
        }
    }

    /**
     * currentPage is left unchanged, so retry requests the same page again.
     */
    fun fail(error: Exception) {
        loadState.value = PagingState.Error(error)
    }

    companion object {
        // Appends a loaded page; while refreshing, the new page replaces the current items.
        fun appendPage(pagingState: PagingState2, newItems: List<Any?>, hasMore: Boolean) {
            // Example: with currentPage 1, appending sets it to 2, so the next loadNextPage
            // requests page 2.
            val nextPage = pagingState.currentPage + 1
            pagingState.items.apply {
                if (pagingState.state is PagingState.Exhausted) clear()
                addAll(newItems)
            }
            pagingState.currentPage = nextPage
            pagingState.hasMore = hasMore
            pagingState.loadState.value = PagingState.Idle
        }
    }
}
