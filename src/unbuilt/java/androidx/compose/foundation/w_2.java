/*
 * Binds one CombinedClickableNode and, when invoked with an Offset, forwards both to a static
 * method on CombinedClickableNode$createPointerInputNodeIfNeeded$1. The mapping does not follow
 * alphabetical order: id 0 calls b, id 1 calls c, and every other id calls a.
 */
package androidx.compose.foundation;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

public final class w_2 implements Function1 {
    public final int id;
    public final CombinedClickableNode navigator;

    public w_2(CombinedClickableNode combinedClickableNode, int i) {
        this.id = i;
        this.navigator = combinedClickableNode;
    }

    @Override
    public final Object invoke(Object offset) {
        switch (this.id) {
            case 0:
                return CombinedClickableNode$createPointerInputNodeIfNeeded$1.b(this.navigator, (Offset) offset);
            case 1:
                return CombinedClickableNode$createPointerInputNodeIfNeeded$1.c(this.navigator, (Offset) offset);
            default:
                return CombinedClickableNode$createPointerInputNodeIfNeeded$1.a(this.navigator, (Offset) offset);
        }
    }
}
