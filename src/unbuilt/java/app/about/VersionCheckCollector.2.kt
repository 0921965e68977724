package app.about

import app.update.UpdateState
import com.selvovel.playlet.data.repository.AppRepository
import kotlinx.coroutines.flow.collectLatest

class VersionCheckCollector(
    private val repository: AppRepository,
    private val updateState: UpdateState,
) {
    /**
     * Passes every emitted version result to the update state. A new emission cancels a handler
     * that is still running, and the call returns only when the flow completes.
     */
    suspend fun run() {
        repository
            .checkVersion()
            .collectLatest {
                updateState.onCheckResult(it)
            }
    }
}
