/*
 * A zero-argument supplier that holds two ints, b and c. An a of 0, 1 or 2 forwards them to the
 * list, grid or staggered-grid state function. Any other value builds a string from b, c and a
 * value read from AppSettings.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridStateKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridStateKt;
import androidx.compose.foundation.s;

import com.selvovel.playlet.data.setting.AppSettings;

import kotlin.jvm.functions.Function0;

public final class o implements Function0 {
    public final int a;
    public final int b;
    public final int c;

    /**
     * The selector is the last argument but is stored in a, while the first two arguments become b
     * and c in order.
     */
    public o(int i, int i2, int i3) {
        this.a = i3;
        this.b = i;
        this.c = i2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return LazyListStateKt.c(this.b, this.c);
            case 1:
                return LazyGridStateKt.a(this.b, this.c);
            case 2:
                return LazyStaggeredGridStateKt.a(this.b, this.c);
            default:
                int lockSet = AppSettings.INSTANCE.getLockSet();
                int i = this.b;
                // The upper value is b plus lockSet, capped at c. For example, b = 5, lockSet = 3
                // and c = 6 give min(8, 6) = 6.
                int min = Math.min(lockSet + i, this.c);
                // When b equals c, s.p receives b alone with two string parts and min is unused.
                // Otherwise s.o receives b, min and three string parts, the middle one being a
                // dash.
                return i == this.c ? s.p(i, "\u89e3\u9501 ", " \u96c6") : s.o(i, min, "\u89e3\u9501 ", "-", " \u96c6");
        }
    }
}
