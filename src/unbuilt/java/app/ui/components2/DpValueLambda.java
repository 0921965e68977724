/*
 * Produces a boxed Dp on each call by reading a MutableState: in modes 0 and 1 the state holds a
 * Boolean that picks one of the two stored sizes, and in any other mode it holds a Dp from which
 * both sizes are subtracted.
 */
package app.ui.components2;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function0;

public final class DpValueLambda implements Function0 {
    /**
     * Chooses the branch in invoke, and the state's value must match it, or the cast there throws
     * ClassCastException.
     */
    public final int mode;

    public final float expandedSize;

    public final float collapsedSize;

    public final MutableState expandedState;

    public DpValueLambda(final float expandedSize, final float collapsedSize, final MutableState expandedState, final int mode) {
        this.mode = mode;
        this.expandedSize = expandedSize;
        this.collapsedSize = collapsedSize;
        this.expandedState = expandedState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                float n;
                // The state is read on every call, so the result follows it: with sizes 200 and 56
                // this gives 200 while the state is true and 56 while it is false.
                if ((boolean)this.expandedState.getValue()) {
                    n = this.expandedSize;
                }
                else {
                    n = this.collapsedSize;
                }
                return Dp.box_impl(n);
            }
            case 1: {
                float n;
                if ((boolean)this.expandedState.getValue()) {
                    n = this.expandedSize;
                }
                else {
                    n = this.collapsedSize;
                }
                return Dp.box_impl(n);
            }
            // With a state of 300 and sizes 200 and 56 the result is 300 - 200 - 56 = 44.
            default: {
                // the state holds a Dp here; both sizes are subtracted from it
                return Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(((Dp) this.expandedState.getValue()).unbox_impl() - this.expandedSize) - this.collapsedSize));
            }
        }
    }
}
