/*
 * Deletes the given ids from the favorites table, then removes the matching entries from the
 * favorite pager's items and selection, clears initialLoad and emits Idle on the event bus.
 */
package favoriteScreen

import app.state.LoadStatus
import com.selvovel.playlet.data.database.entity.FavoriteEntity
import com.selvovel.playlet.presentation.screen.favorite.FavoriteViewModel

internal suspend fun deleteFavoritesByIds(viewModel: FavoriteViewModel, ids: List<Long>) {
    viewModel.favoriteDao.deleteByIds(ids)
    val pagingState = viewModel.favoritePager
    // Each pager item is cast to FavoriteEntity, so an item of any other type throws.
    pagingState.items.removeAll { (it as FavoriteEntity).id in ids }
    // Also drops the deleted ids from the selection.
    pagingState.selectedIds = pagingState.selectedIds - ids
    viewModel.initialLoad = false
    viewModel.eventBus.events.emit(LoadStatus.Idle)
}
