/*
 * A placement callback that holds a MutableState, two lists and a flag. When given a
 * PlacementScope, it passes them with the scope to LazyListMeasureKt.d if a is 0, or to
 * LazyGridMeasureKt.c for any other value.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridMeasureKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.Placeable;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class k implements Function1 {
    public final int a;
    public final List c;
    public final boolean e;
    public final List d;
    public final MutableState b;

    /**
     * The last argument selects the branch. Both variants receive the fields in the same order: b,
     * c, d, e.
     */
    public k(MutableState mutableState, List list, List list2, boolean z, int i) {
        this.a = i;
        this.b = mutableState;
        this.c = list;
        this.d = list2;
        this.e = z;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return LazyListMeasureKt.d(this.b, this.c, this.d, this.e, (Placeable.PlacementScope) obj);
            default:
                return LazyGridMeasureKt.c(this.b, this.c, this.d, this.e, (Placeable.PlacementScope) obj);
        }
    }
}
