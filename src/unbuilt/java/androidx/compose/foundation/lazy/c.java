/*
 * Makes a lazy-list composable call again from stored arguments when invoked with a Composer and
 * an Integer. An a of 0 calls LazyDslKt.c with a vertical arrangement and horizontal alignment.
 * Any other value calls LazyDslKt.b with the horizontal and vertical counterparts. Most fields are
 * already typed, so among the stored fields only k and l need a cast.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class c implements Function2 {
    public final int a;
    public final Object l;
    public final Object k;
    public final FlingBehavior f;
    public final Function1 h;
    public final boolean e;
    public final boolean g;
    public final Modifier b;
    public final LazyListState c;
    public final PaddingValues d;
    public final int i;
    public final int j;

    /**
     * i3 becomes the branch selector a. obj and obj2 go into k and l, whose runtime types must
     * match that branch or invoke throws ClassCastException.
     */
    public c(Modifier modifier, LazyListState state, PaddingValues values, boolean z, Object obj, Object obj2, FlingBehavior flingBehavior, boolean z2, Function1 function1, int i, int i2, int i3) {
        this.a = i3;
        this.b = modifier;
        this.c = state;
        this.d = values;
        this.e = z;
        this.k = obj;
        this.l = obj2;
        this.f = flingBehavior;
        this.g = z2;
        this.h = function1;
        this.i = i;
        this.j = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.a) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // The second boolean g goes right after the FlingBehavior. A null Integer argument
                // throws NullPointerException when it is unboxed.
                return LazyDslKt.c(this.b, this.c, this.d, this.e, (Arrangement.Vertical) this.k, (Alignment.Horizontal) this.l, this.f, this.g, this.h, this.i, this.j, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                return LazyDslKt.b(this.b, this.c, this.d, this.e, (Arrangement.Horizontal) this.k, (Alignment.Vertical) this.l, this.f, this.g, this.h, this.i, this.j, composer2, intValue2);
        }
    }
}
