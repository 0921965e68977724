package favoriteScreen

import app.state.LoadStatus
import kotlinx.coroutines.flow.FlowCollector

// Forwards only Idle events to the downstream collector.
internal class IdleLoadStatusCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    /**
     * All other statuses are dropped silently.
     */
    override suspend fun emit(value: Any?) {
        if (value is LoadStatus.Idle) {
            collector.emit(value)
        }
    }
}
