/*
 * Captures a BasicTooltipState and a CoroutineScope and passes them, state first, to
 * BasicTooltipKt.g or BasicTooltipKt.e. Only the constructor overload decides which one runs:
 * scope-first sets id 0 and calls g, and state-first sets id 1 and calls e.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class i implements Function0 {
    public final int id;
    public final CoroutineScope navigator;
    public final BasicTooltipState state;

    public i(CoroutineScope coroutineScope, BasicTooltipState basicTooltipState) {
        this.id = 0;
        this.navigator = coroutineScope;
        this.state = basicTooltipState;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return BasicTooltipKt.g(this.state, this.navigator);
            default:
                return BasicTooltipKt.e(this.state, this.navigator);
        }
    }

    public i(BasicTooltipState basicTooltipState, CoroutineScope coroutineScope) {
        this.id = 1;
        this.state = basicTooltipState;
        this.navigator = coroutineScope;
    }
}
