package app.theater.filter

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import app.ui.components2.DramaItem
import com.selvovel.playlet.data.model.DramaListItem
import pagination.LazyPagingGrid
import pagination.PagingState2

/** One category's dramas in a paged grid; a tap on a drama goes to onDramaClick. */
@Composable
fun DramaListContent(
    pagingState: PagingState2,
    state: LazyGridState = rememberLazyGridState(),
    onDramaClick: (DramaListItem) -> Unit
) {
    LazyPagingGrid(pagingState = pagingState, gridState = state) {
        items(pagingState.items.size) { index ->
            val item = pagingState.items[index] as DramaListItem
            DramaItem(
                title = item.title,
                subtitle = item.subtitle,
                coverImage = item.cover,
                label = item.label,
                labelColor = item.getLabelColor(),
                onClick = { onDramaClick(item) }
            )
        }
    }
}
