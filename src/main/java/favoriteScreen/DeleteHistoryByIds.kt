/*
 * Deletes the given ids from the history table, then removes the matching entries from the history
 * pager's items and selection, clears initialLoad and emits Idle on the event bus.
 */
package favoriteScreen

import app.state.LoadStatus
import com.selvovel.playlet.data.database.entity.HistoryEntity
import com.selvovel.playlet.presentation.screen.favorite.FavoriteViewModel

internal suspend fun deleteHistoryByIds(viewModel: FavoriteViewModel, ids: List<Long>) {
    viewModel.historyDao.deleteByIds(ids)
    val pagingState = viewModel.historyPager
    // Each pager item is cast to HistoryEntity, so an item of any other type throws.
    pagingState.items.removeAll { (it as HistoryEntity).id in ids }
    // Also drops the deleted ids from the selection.
    pagingState.selectedIds = pagingState.selectedIds - ids
    viewModel.initialLoad = false
    viewModel.eventBus.events.emit(LoadStatus.Idle)
}
