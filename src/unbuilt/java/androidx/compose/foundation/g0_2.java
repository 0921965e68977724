/*
 * Wraps one ScrollState query: id 0 boxes the boolean from ScrollState.e, and any other id boxes
 * the one from ScrollState.d, so callers always get a Boolean object.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

public final class g0_2 implements Function0 {
    public final int id;
    public final ScrollState navigator;

    public g0_2(ScrollState scrollState, int i) {
        this.id = i;
        this.navigator = scrollState;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return Boolean.valueOf(ScrollState.e(this.navigator));
            default:
                return Boolean.valueOf(ScrollState.d(this.navigator));
        }
    }
}
