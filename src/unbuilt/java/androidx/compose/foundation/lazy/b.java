/*
 * Stores the arguments of one composable call and makes that call again when invoked with a
 * Composer and an Integer. Field a picks the target: 0 calls LazyDslKt.a, 1 calls LazyDslKt.e, and
 * any other value calls PointerAwaitUtil.Slider. The Object fields are cast back to the types the
 * chosen target needs. Because of this, the constructor used must match the branch that a selects.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.f;

import ui.slider.PointerAwaitUtil;
import ui.slider.SliderState;

public final class b implements Function2 {
    /**
     * Branch selector read by invoke. The slider constructor fixes it at 2, and the other
     * constructor takes it from its last argument.
     */
    public final int a;
    public final Object k;
    public final Object j;
    public final Object f;
    public final boolean e;
    public final Modifier b;
    public final Object c;
    public final Object d;
    public final kotlin.Function g;
    public final int h;
    public final int i;

    /**
     * Slider form. The stored a of 2 sends every invoke to the default branch, and h and i carry
     * the two int flags passed on to Slider.
     */
    public b(SliderState sliderState, Modifier modifier, boolean z, MutableInteractionSource mutableInteractionSource, f range, Orientation orientation, Function2 function2, Function2 function22, int i, int i2) {
        this.a = 2;
        this.c = sliderState;
        this.b = modifier;
        this.e = z;
        this.d = mutableInteractionSource;
        this.j = range;
        this.k = orientation;
        this.f = function2;
        this.g = function22;
        this.h = i;
        this.i = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.a) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // Here j must hold an Arrangement.Vertical and k an Alignment.Horizontal, or the
                // casts throw ClassCastException. The Integer argument is unboxed, so a null one
                // throws NullPointerException.
                return LazyDslKt.a(this.b, (LazyListState) this.c, (PaddingValues) this.d, this.e, (Arrangement.Vertical) this.j, (Alignment.Horizontal) this.k, (FlingBehavior) this.f, (Function1) this.g, this.h, this.i, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                // Same argument layout as branch 0 with the axes swapped: j must be
                // Arrangement.Horizontal and k must be Alignment.Vertical.
                return LazyDslKt.e(this.b, (LazyListState) this.c, (PaddingValues) this.d, this.e, (Arrangement.Horizontal) this.j, (Alignment.Vertical) this.k, (FlingBehavior) this.f, (Function1) this.g, this.h, this.i, composer2, intValue2);
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The Integer argument is unboxed but its value is dropped. The changed flags are
                // built from h with bit 0 set before updateChangedFlags, so h = 4 becomes 5. Unit
                // is returned after the call rather than anything from Slider.
                PointerAwaitUtil.Slider((SliderState) this.c, this.b, this.e, (MutableInteractionSource) this.d, (f) this.j, (Orientation) this.k, (Function2) this.f, (Function2) this.g, composer3, RecomposeScopeImplKt.updateChangedFlags(this.h | 1), this.i);
                return Unit.INSTANCE;
        }
    }

    /**
     * Lazy-list form. i3 becomes a, where 0 selects the vertical branch and 1 the horizontal one.
     * obj and obj2 land in j and k and must fit the casts of that branch.
     */
    public b(Modifier modifier, LazyListState state, PaddingValues values, boolean z, Object obj, Object obj2, FlingBehavior flingBehavior, Function1 function1, int i, int i2, int i3) {
        this.a = i3;
        this.b = modifier;
        this.c = state;
        this.d = values;
        this.e = z;
        this.j = obj;
        this.k = obj2;
        this.f = flingBehavior;
        this.g = function1;
        this.h = i;
        this.i = i2;
    }
}
