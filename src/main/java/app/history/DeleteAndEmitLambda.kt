package app.history

import app.state.LoadStatus
import com.selvovel.playlet.data.database.safeDbCall
import com.selvovel.playlet.presentation.screen.history.HistoryViewModel

@Suppress("FunctionName")
suspend fun HistoryViewModel.DeleteAndEmitLambda() {
    safeDbCall { DeleteSelectedLambda() }
    // Local items are removed using the same selectedIds that were deleted, so the selection must be
    // cleared only afterwards.
    pager.items.removeAll { pager.getId(it) in pager.selectedIds }
    pager.selectedIds = emptySet()
    // Idle is emitted last, after the list and selection are updated.
    eventBus.events.emit(LoadStatus.Idle)
}
