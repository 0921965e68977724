/*
 * Maps each nullable staggered-grid item info to its index for the downstream Int collector,
 * sending Int.MIN_VALUE when null.
 */
package pagination

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemInfo
import kotlinx.coroutines.flow.FlowCollector

class StaggeredIndexCollector(
    private val downstream: FlowCollector<Int>
) : FlowCollector<LazyStaggeredGridItemInfo?> {
    override suspend fun emit(value: LazyStaggeredGridItemInfo?) {
        downstream.emit(value?.index ?: Int.MIN_VALUE)
    }
}
