/*
 * A placement callback that captures two lists and a flag. When invoked with a PlacementScope, it
 * forwards them in stored order to LazyListMeasureKt.b when a is 0, or to LazyGridMeasureKt.a for
 * any other value.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridMeasureKt;
import androidx.compose.ui.layout.Placeable;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class l implements Function1 {
    public final List c;
    public final List b;
    public final int a;
    public final boolean d;

    /**
     * list goes into b and list2 into c, and invoke passes b first, so the constructor's argument
     * order is preserved.
     */
    public l(List list, List list2, boolean z, int i) {
        this.a = i;
        this.b = list;
        this.c = list2;
        this.d = z;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return LazyListMeasureKt.b(this.b, this.c, this.d, (Placeable.PlacementScope) obj);
            default:
                return LazyGridMeasureKt.a(this.b, this.c, this.d, (Placeable.PlacementScope) obj);
        }
    }
}
