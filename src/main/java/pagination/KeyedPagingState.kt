package pagination

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class KeyedPagingState(
    firstPage: Int = 1,
    pageSize: Int = 5,
    val getId: Any?.() -> Any?,
    requestPage: (PagingState2, page: Int) -> Unit,
) : PagingState2(firstPage, pageSize, requestPage) {
    /**
     * The ids picked in edit mode. Cleared after the parent refresh has already issued the
     * first-page request, so a synchronous requestPage sees the old ids.
     */
    var selectedIds by mutableStateOf(setOf<Any?>())

    override fun refresh() {
        super.refresh()
        selectedIds = setOf()
    }
}
