package presentation.screen.me

import app.state.LoadStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * @description Passes only idle statuses on to the wrapped collector.
 */
internal class FilterCollector(
    private val collector: FlowCollector<LoadStatus.Idle>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Every value that is not Idle is dropped here, so the wrapped collector only ever
        // receives Idle.
        if (value !is LoadStatus.Idle) return

        collector.emit(value)
    }
}
