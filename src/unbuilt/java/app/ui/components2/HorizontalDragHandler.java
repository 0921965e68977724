/*
 * Turns three callbacks into a pointer-input handler that runs Compose's horizontal drag detector
 * on the given PointerInputScope and stays suspended until that detector returns.
 */
package app.ui.components2;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HorizontalDragHandler implements PointerInputEventHandler {
    /**
     * The constructor types this to take an Offset; it is wrapped before it reaches the detector.
     */
    public final Function1 onDragStart;

    public final Function0 onDragEnd;

    public final Function1 onDrag;

    public HorizontalDragHandler(final Function1<? super Offset, Unit> $onDragStart, final Function0<Unit> $onDragEnd, final Function1<? super Float, Unit> $onDrag) {
        this.onDragStart = $onDragStart;
        this.onDragEnd = $onDragEnd;
        this.onDrag = $onDrag;
    }

    /**
     * After the scope, the positional arguments fill the detector's start, end, cancel and drag
     * callbacks in that order.
     */
    @Override
    public final Object invoke(final PointerInputScope p1, final Continuation p2) {
        // onDragEnd is called both when the drag ends and when it is cancelled
        final Object detectHorizontalDragGestures = DragGestureDetectorKt.detectHorizontalDragGestures(p1, new androidx.compose.runtime.snapshots.b(this.onDragStart, 17), new androidx.navigation.internal.d_2(18, this.onDragEnd), new androidx.navigation.internal.d_2(19, this.onDragEnd), new androidx.compose.runtime.snapshots.d_2(this.onDrag, 13), p2);
        // If the detector suspended, its COROUTINE_SUSPENDED marker must be returned as it is so
        // the caller resumes later; otherwise the call has finished and Unit is the result.
        Object result;
        if (detectHorizontalDragGestures == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            result = detectHorizontalDragGestures;
        }
        else {
            result = Unit.INSTANCE;
        }
        return result;
    }
}
