/*
 * Adapts a one-argument callback to one of three lazy layout scopes chosen by type: 0 for a lazy
 * list, 1 for a lazy grid, and any other value for a staggered grid. invoke casts its argument to
 * that scope and passes it, together with a value built from contentFactory, to block.
 */
package pagination

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope

// Hands the lazy list, grid or staggered-grid scope to the content block.
class LazyContentBuilder(
    private val type: Int,
    private val contentFactory: (Any?) -> Any?,
    private val block: (Any, Any) -> Unit
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {

        // If the item is not the scope type that type selects, the cast throws ClassCastException.
        when (type) {
            0 -> {
                val scope = item as LazyListScope
                block(scope, androidx.compose.runtime.snapshots.b(contentFactory, 18))
            }
            1 -> {
                val scope = item as LazyGridScope
                block(scope, androidx.compose.runtime.snapshots.b(contentFactory, 19))
            }
            else -> {
                val scope = item as LazyStaggeredGridScope
                block(scope, androidx.compose.runtime.snapshots.b(contentFactory, 20))
            }
        }
    }
}
