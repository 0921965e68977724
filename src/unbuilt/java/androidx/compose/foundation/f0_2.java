/*
 * Defers one call on a ScrollNode: it invokes ScrollNode.a when id is 0 and ScrollNode.c for every
 * other id, returning the result as is.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

public final class f0_2 implements Function0 {
    public final int id;
    public final ScrollNode navigator;

    public f0_2(ScrollNode scrollNode, int i) {
        this.id = i;
        this.navigator = scrollNode;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
                case 0:
                    return ScrollNode.a(this.navigator);
                default:
                    return ScrollNode.c(this.navigator);
            }
    }
}
