/*
 * A single-argument function that picks one of nine static targets by index a. It casts its
 * argument to the type that target takes and returns the result. Indices 0 to 7 map one-to-one to
 * targets, and any other value reaches ScrollState.c with an Integer.
 */
package androidx.compose.foundation;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class y_2 implements Function1 {
    /**
     * There is no range check, so negative or large indices all use the ScrollState branch.
     */
    public final int a;

    public y_2(int i) {
        this.a = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return ImageKt$Image$1$1.a((Placeable.PlacementScope) obj);
            case 1:
                return MagnifierNode$onAttach$1.a((Long) obj);
            case 2:
                // Indices 2 to 4 split the external-surface helpers by argument type: a
                // SurfaceView, a Context and a TextureView, in that order.
                return AndroidExternalSurface_androidKt.b((SurfaceView) obj);
            case 3:
                return AndroidExternalSurface_androidKt.c((Context) obj);
            case 4:
                return AndroidExternalSurface_androidKt.f((TextureView) obj);
            case 5:
                return BorderKt.b((ContentDrawScope) obj);
            case 6:
                return OverscrollKt.a((CompositionLocalAccessorScope) obj);
            case 7:
                return ProgressSemanticsKt.b((SemanticsPropertyReceiver) obj);
            default:
                return ScrollState.c((Integer) obj);
        }
    }
}
