/*
 * Function0 whose result depends on the kind fixed at construction. Kind 0 returns source
 * unchanged. Kinds 1 and 2 treat source as a lazy grid state or a lazy staggered-grid state, and
 * any other kind treats it as a lazy list state; each of these returns the last visible item's
 * info.
 */
package collections.iterators;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class LastVisibleItemGetter implements Function0 {

    public final Object source;
    public final int kind;

    public LastVisibleItemGetter(Object source, int which) {
        this.kind = which;
        this.source = source;
    }

    @Override
    public Object invoke() {
        // lastOrNull yields null when nothing is visible; a source of the wrong type for its kind
        // fails the cast with ClassCastException.
        switch (this.kind) {
            case 0:
                return this.source;
            case 1:
                return CollectionsKt.lastOrNull(((LazyGridState) this.source).getLayoutInfo().getVisibleItemsInfo());
            case 2:
                return CollectionsKt.lastOrNull(((LazyStaggeredGridState) this.source).getLayoutInfo().getVisibleItemsInfo());
            default:
                return CollectionsKt.lastOrNull(((LazyListState) this.source).getLayoutInfo().getVisibleItemsInfo());
        }
    }
}
