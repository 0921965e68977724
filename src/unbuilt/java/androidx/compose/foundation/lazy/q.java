/*
 * A zero-argument supplier that holds a LazyLayoutCacheWindow and two ints. invoke passes all
 * three to LazyListStateKt.a when a is 0, and to LazyGridStateKt.b for any other value.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridStateKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutCacheWindow;

import kotlin.jvm.functions.Function0;

public final class q implements Function0 {
    public final int a;
    public final LazyLayoutCacheWindow b;
    public final int c;
    public final int d;

    /**
     * i3 selects the branch and is stored in a. i and i2 keep their order as c and d.
     */
    public q(LazyLayoutCacheWindow lazyLayoutCacheWindow, int i, int i2, int i3) {
        this.a = i3;
        this.b = lazyLayoutCacheWindow;
        this.c = i;
        this.d = i2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return LazyListStateKt.a(this.b, this.c, this.d);
            default:
                return LazyGridStateKt.b(this.b, this.c, this.d);
        }
    }
}
