/*
 * A three-argument Compose content lambda for a FlowRow scope. It carries an item list and a
 * selection callback. Kind 0 passes them, with the scope, the composer and the change flags, to
 * flowRowContent; any other kind passes them to flowRowItemsContent.
 */
package app.search.component;

import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * 三参数入口 Lambda 类。
 */
public final class FlowRowContentLambda implements Function3 {

    public final List items;
    public final Function1 onSelect;
    public final int kind;

    public FlowRowContentLambda(List items, int kind, Function1 onSelect) {
        this.kind = kind;
        this.items = items;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        FlowRowScope flowRowScope = (FlowRowScope) obj;
        Composer composer = (Composer) obj2;
        // The third argument is unboxed from Integer, so a null there throws NullPointerException.
        int intValue = (Integer) obj3;
        switch (kind) {
            case 0:
                return SearchContentKt.flowRowContent(items, onSelect, flowRowScope, composer, intValue);
            default:
                return SearchContentKt.flowRowItemsContent(items, onSelect, flowRowScope, composer, intValue);
        }
    }
}
