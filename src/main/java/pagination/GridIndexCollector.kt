/*
 * Maps each nullable grid item info to its index for the downstream Int collector, sending
 * Int.MIN_VALUE when null.
 */
package pagination

import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import kotlinx.coroutines.flow.FlowCollector

class GridIndexCollector(
    private val downstream: FlowCollector<Int>
) : FlowCollector<LazyGridItemInfo?> {
    override suspend fun emit(value: LazyGridItemInfo?) {
        // 处理空值，给个最小值
        downstream.emit(value?.index ?: Int.MIN_VALUE)
    }
}
