/*
 * Defers one call on a Modifier.Node, casting it to the type the chosen target needs: id 0
 * CombinedClickableNode.c, 1 MarqueeModifierNode$runAnimation$2.a, any other
 * ScrollingContainerNode.a. A node of the wrong class throws ClassCastException.
 */
package androidx.compose.foundation;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

public final class v implements Function0 {
    public final int id;
    public final Modifier.Node state;

    public v(int i, Modifier.Node node) {
        this.id = i;
        this.state = node;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return CombinedClickableNode.c((CombinedClickableNode) this.state);
            case 1:
                return MarqueeModifierNode$runAnimation$2.a((MarqueeModifierNode) this.state);
            default:
                return ScrollingContainerNode.a((ScrollingContainerNode) this.state);
        }
    }
}
