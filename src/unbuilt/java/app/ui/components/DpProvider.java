/*
 * Wraps a float in a zero-argument function whose behaviour depends on the constructor used. One
 * variant hands the float to a one-argument callback. The other reports the float as a Dp that
 * depends on a Boolean MutableState.
 */
package app.ui.components;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class DpProvider implements Function0 {
    // 0: passes the value to a callback; 1: returns a Dp, tripled while the state is true.
    public final int $r8$classId;
    public final /* synthetic */ float f$0;
    public final /* synthetic */ Object f$1;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                ((Function1) this.f$1).invoke(this.f$0);
                return Unit.INSTANCE;
            // The state is read on each call rather than captured, so the result follows its
            // current value. For example, with f = 12, true yields 36.dp and false yields 12.dp.
            default:
                float f = this.f$0;
                Dp dpBox_impl = ((Boolean) ((MutableState) this.f$1).getValue()).booleanValue() ? Dp.box_impl(Dp.constructor_impl(f * 3.0f)) : Dp.box_impl(f);
                return dpBox_impl;
        }
    }

    public /* synthetic */ DpProvider(float f, MutableState state) {
        this.$r8$classId = 1;
        this.f$0 = f;
        this.f$1 = state;
    }

    public /* synthetic */ DpProvider(float f, Function1 function1) {
        this.$r8$classId = 0;
        this.f$1 = function1;
        this.f$0 = f;
    }
}
