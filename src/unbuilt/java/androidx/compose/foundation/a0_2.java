/*
 * Defers one call on a MagnifierNode: id 0 invokes MagnifierNode.a, 1 invokes b, and every other
 * id invokes c, each returning its result unchanged.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

public final class a0_2 implements Function0 {
    public final int id;
    public final MagnifierNode navigator;

    public a0_2(MagnifierNode magnifierNode, int i) {
        this.id = i;
        this.navigator = magnifierNode;
    }

    @Override
    public final Object invoke() {
        int i = this.id;
        MagnifierNode magnifierNode = this.navigator;
        switch (i) {
            case 0:
                return MagnifierNode.a(magnifierNode);
            case 1:
                return MagnifierNode.b(magnifierNode);
            default:
                return MagnifierNode.c(magnifierNode);
        }
    }
}
