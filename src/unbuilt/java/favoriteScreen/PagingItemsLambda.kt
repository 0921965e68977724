/*
 * Adds every loaded pager item to a lazy grid when kind is 0, or to a lazy list otherwise. Each
 * entry gets a content type by index and a builder that receives the click callback, the loading
 * flag and the selected ids.
 */
package favoriteScreen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.history.LazyHistoryItemContent
import app.history.IndexedItemLambda
import app.history.NullResultLambda
import pagination.PagingState2

internal class PagingItemsLambda(
    private val kind: Int,
    private val selectedIds: Set<Long>,
    private val onItemClick: (Any?) -> Any?,
    private val pagingItems: PagingState2,
    private val showLoading: Boolean
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        if (kind == 0) {
            val gridScope = scope as LazyGridScope
            // The list is read once, so count, the content type mapper and the item builder all
            // share this one reference.
            val items = pagingItems.items
            gridScope.items(
                count = items.size,
                contentType = ListItemMapper(NullResultFunction.instance, items),
                itemContent = FavoriteGridItem(items, onItemClick, showLoading, selectedIds)
            )
        } else {
            // Any nonzero kind needs a LazyListScope, and a grid scope here fails the cast.
            val listScope = scope as LazyListScope
            val items = pagingItems.items
            listScope.items(
                count = items.size,
                contentType = IndexedItemLambda(NullResultLambda.instance, items),
                itemContent = LazyHistoryItemContent(items, onItemClick, showLoading, selectedIds)
            )
        }
        return Unit
    }
}
