package app.history

import com.selvovel.playlet.presentation.screen.history.HistoryViewModel

@Suppress("FunctionName")
suspend fun HistoryViewModel.DeleteSelectedLambda() {
    // Deletes every key in selectedIds in one call; an empty set passes an empty list.
    historyDao.deleteByIds(pager.selectedIds.map { it as Long })
}
