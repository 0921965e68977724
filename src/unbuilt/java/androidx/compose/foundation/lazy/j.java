/*
 * A single-argument function whose behaviour is chosen by the int a given at construction. invoke
 * casts its argument to the type the chosen target expects and returns that target's result.
 * Indices 0 to 28 each map to one static call, grouped by owner class: lazy list, lazy grid,
 * staggered grid, selection, snapshots and text. Every other index falls through to SaversKt.K.
 * The instance holds no other state, so its result depends only on a and the argument.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.foundation.lazy.grid.LazyGridMeasureKt;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.grid.LazyGridStateKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.foundation.selection.SelectableGroupKt;
import androidx.compose.foundation.text.selection.SelectionMagnifierKt;
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.snapshots.GlobalSnapshot;
import androidx.compose.runtime.snapshots.SnapshotIdSet;
import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.AnnotatedStringKt;
import androidx.compose.ui.text.MultiParagraphKt;
import androidx.compose.ui.text.ParagraphInfo;
import androidx.compose.ui.text.SaversKt;
import androidx.compose.ui.text.input.TextFieldValue;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class j implements Function1 {
    /**
     * There is no range check, so any value below 0 or above 28 reaches the default branch.
     */
    public final int a;

    public j(int i) {
        this.a = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                // If the argument has the wrong type for the selected index, the cast throws
                // ClassCastException before the target runs.
                return LazyListMeasureKt.a((Placeable.PlacementScope) obj);
            case 1:
                return LazyListScope.a((Integer) obj);
            case 2:
                // Indices 2, 5 and 9 take a List. The cast checks only the container, so the
                // element types are not verified here.
                return LazyListState.b((List) obj);
            case 3:
                return LazyGridIntervalContent.c((LazyGridItemSpanScope) obj);
            case 4:
                return LazyGridMeasureKt.d((Placeable.PlacementScope) obj);
            case 5:
                return LazyGridState.a((List) obj);
            case 6:
                return LazyGridStateKt.c((Integer) obj);
            case 7:
                return LazyGridStateKt.d((Integer) obj);
            case 8:
                return LazyStaggeredGridMeasureKt.b((Placeable.PlacementScope) obj);
            case 9:
                return LazyStaggeredGridState.b((List) obj);
            case 10:
                return SelectableGroupKt.a((SemanticsPropertyReceiver) obj);
            case 11:
                return SelectionMagnifierKt.a((Offset) obj);
            case 12:
                return SelectionMagnifierKt.b((AnimationVector2D) obj);
            case 13:
                return SelectionRegistrarImpl.c((Long) obj);
            case 14:
                return TextFieldSelectionManager.a((TextFieldValue) obj);
            case 15:
                // Index 15 passes its argument without a cast, so an object of any type reaches
                // GlobalSnapshot.a.
                return GlobalSnapshot.a(obj);
            case 16:
                return SnapshotKt.d((SnapshotIdSet) obj);
            case 17:
                return AnnotatedStringKt.c((AnnotatedString.Annotation) obj);
            case 18:
                return MultiParagraphKt.a((ParagraphInfo) obj);
            case 19:
                // From index 19 on, every branch forwards the raw Object to a SaversKt method, so
                // any type checking happens in the target.
                return SaversKt.y(obj);
            case 20:
                return SaversKt.F(obj);
            case 21:
                return SaversKt.v(obj);
            case 22:
                return SaversKt.o(obj);
            case 23:
                return SaversKt.m(obj);
            case 24:
                return SaversKt.N(obj);
            case 25:
                return SaversKt.d(obj);
            case 26:
                return SaversKt.M(obj);
            case 27:
                return SaversKt.i(obj);
            case 28:
                return SaversKt.I(obj);
            default:
                // Default branch, reached by index 29 and by any index outside 0 to 28.
                return SaversKt.K(obj);
        }
    }
}
