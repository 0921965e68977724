/*
 * Binds two captured values and forwards them, with the single invoke argument, to a static target
 * chosen by id: 0 AndroidExternalSurface_androidKt.a, 1 MarqueeModifierNode.b, 2
 * BorderModifierNode.d, 3 BorderModifierNode.b, any other FocusableNode.b. instance and legacy are
 * plain Objects, and the argument's type varies by case (Context, PlacementScope,
 * ContentDrawScope, Throwable), so types are checked only by the casts in invoke.
 */
package androidx.compose.foundation;

import android.content.Context;

import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class b implements Function1 {
    public final int id;
    public final Object instance;
    public final Object legacy;

    public b(int i, Object instance, Object legacy) {
        this.id = i;
        this.instance = instance;
        this.legacy = legacy;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.id) {
            case 0:
                return AndroidExternalSurface_androidKt.a((Function1) this.instance, (AndroidExternalSurfaceState) this.legacy, (Context) arg);
            case 1:
                return MarqueeModifierNode.b((Placeable) this.instance, (MarqueeModifierNode) this.legacy, (Placeable.PlacementScope) arg);
            case 2:
                return BorderModifierNode.d((Path) this.instance, (Brush) this.legacy, (ContentDrawScope) arg);
            case 3:
                return BorderModifierNode.b((Outline.Generic) this.instance, (Brush) this.legacy, (ContentDrawScope) arg);
            // Reached by id 4 and by any id above 4 or below 0.
            default:
                return FocusableNode.b((MutableInteractionSource) this.instance, (Interaction) this.legacy, (Throwable) arg);
        }
    }
}
