/*
 * Stores the arguments of one of three composable calls and replays that call when invoked with a
 * Composer and a boxed Integer. kind picks the target: 0 calls TransitionKt.i, 1 calls
 * ComposableLambdaImpl.n, and any other value calls SearchBarKt.SearchBar. The five Object fields
 * are cast only inside invoke, so a mismatch between kind and the stored values throws
 * ClassCastException on the first invocation, not at construction.
 */
package androidx.compose.animation.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.text.input.TextFieldValue;

import app.search.component.SearchBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class p implements Function2 {
    public final int kind;
    public final Object fifth;
    public final int flags;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Always gives kind 1, so first must be the ComposableLambdaImpl that invoke forwards to.
     */
    public p(ComposableLambdaImpl first, Object second, Object third, Object fourth, Object fifth, int flags) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.flags = flags;
    }

    /**
     * The parameters run first, fourth, second, third, fifth, which is the order that case 0 and
     * the default branch hand the fields to their targets, so callers list arguments in the
     * callee's order.
     */
    public p(Object first, Object fourth, Object second, Object third, Object fifth, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return TransitionKt.i(
                        (Transition) this.first,
                        (Transition.TransitionAnimationState) this.fourth,
                        this.second,
                        this.third,
                        (FiniteAnimationSpec) this.fifth,
                        this.flags,
                        (Composer) composer,
                        ((Integer) changed).intValue());
            case 1:
                ComposableLambdaImpl lambda = (ComposableLambdaImpl) this.first;
                // Forwards second through fifth as uncast Objects, together with flags and the
                // caller's own changed int.
                return ComposableLambdaImpl.n(lambda, this.second, this.third, this.fourth, this.fifth, this.flags, (Composer) composer, ((Integer) changed).intValue());
            default:
                Function1 onQueryChange = (Function1) this.second;
                Function0 onSearchFocusChange = (Function0) this.third;
                Function0 onClearQuery = (Function0) this.fifth;
                ((Integer) changed).intValue();
                // The unboxing just above only rejects a null or non-Integer argument and drops
                // its value; the stored flags with 1 ORed in are converted instead, so stored
                // flags of 6 become 7.
                SearchBarKt.SearchBar(
                        (TextFieldValue) this.first,
                        (String) this.fourth,
                        onQueryChange,
                        onSearchFocusChange,
                        onClearQuery,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
