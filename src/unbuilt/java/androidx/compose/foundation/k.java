/*
 * Stores the arguments of one of three composable calls and replays it when invoked with a
 * Composer and a boxed Integer. Each constructor fixes id at 0, 1 or 2 and fills the same fields
 * with different types: legacy holds a BasicTooltipState, a String or an r0_2, and navigator holds
 * a Function2, a Function0 or a w0_2. Case 0 passes the caller's changed value straight to
 * BasicTooltipKt.b, while cases 1 and 2 ignore it and rebuild flags from state.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.me.history.ItemKt;

import com.composables.core.ScrollAreaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import u3.r0_2;
import u3.w0_2;

public final class k implements Function2 {
    public final int id;
    public final Modifier instance;
    public final Object legacy;
    public final Object navigator;
    /**
     * Changed flags given at construction; only cases 1 and 2 alter them before use, and
     * defaultFlags is always forwarded untouched.
     */
    public final int state;
    public final int defaultFlags;
    public final boolean value;

    public k(boolean value, BasicTooltipState basicTooltipState, Modifier modifier, Function2 function2, int state, int defaultFlags) {
        this.id = 0;
        this.value = value;
        this.legacy = basicTooltipState;
        this.instance = modifier;
        this.navigator = function2;
        this.state = state;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.id) {
            case 0:
                return BasicTooltipKt.b(this.value, (BasicTooltipState) this.legacy, this.instance, (Function2) this.navigator, this.state, this.defaultFlags, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                String description = (String) this.legacy;
                Function0 enabled = (Function0) this.navigator;
                ((Integer) changed).intValue();
                // The unboxing just before only rejects a null or non-Integer argument; the stored
                // state with 1 ORed in is used instead, so a state of 4 becomes 5.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.state | 1);
                ItemKt.ItemTitle(
                        description,
                        this.instance,
                        this.value,
                        enabled,
                        (Composer) composer,
                        updateChangedFlags,
                        this.defaultFlags);
                return Unit.INSTANCE;
            default:
                // Reached by id 2. Thumb takes legacy, instance, navigator, value, while ItemTitle
                // in case 1 takes legacy, instance, value, navigator.
                r0_2 scrollAreaState = (r0_2) this.legacy;
                w0_2 scrollAreaThumbState = (w0_2) this.navigator;
                ((Integer) changed).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.state | 1);
                ScrollAreaKt.Thumb(
                        scrollAreaState,
                        this.instance,
                        scrollAreaThumbState,
                        this.value,
                        (Composer) composer,
                        updateChangedFlags2,
                        this.defaultFlags);
                return Unit.INSTANCE;
        }
    }

    public k(String str, Modifier modifier, boolean value, Function0 function0, int state, int defaultFlags) {
        this.id = 1;
        this.legacy = str;
        this.instance = modifier;
        this.value = value;
        this.navigator = function0;
        this.state = state;
        this.defaultFlags = defaultFlags;
    }

    public k(r0_2 scrollAreaState, Modifier modifier, w0_2 scrollAreaThumbState, boolean value, int state, int defaultFlags) {
        this.id = 2;
        this.legacy = scrollAreaState;
        this.instance = modifier;
        this.navigator = scrollAreaThumbState;
        this.value = value;
        this.state = state;
        this.defaultFlags = defaultFlags;
    }
}
