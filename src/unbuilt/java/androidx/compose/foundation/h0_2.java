/*
 * Casts its two arguments to SaverScope and ScrollState and returns ScrollState.b of them;
 * arguments of other types throw ClassCastException.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.saveable.SaverScope;

import kotlin.jvm.functions.Function2;

public final class h0_2 implements Function2 {
    @Override
    public final Object invoke(Object scope, Object state) {
        SaverScope saverScope = (SaverScope) scope;
        return ScrollState.b(saverScope, (ScrollState) state);
    }
}
