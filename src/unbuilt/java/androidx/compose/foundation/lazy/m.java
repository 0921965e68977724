/*
 * A two-argument function selected by index a. invoke casts both arguments to what the chosen
 * target takes and returns its result. Index 3 takes a LazyGridItemSpanScope and an Integer. Every
 * other branch takes a SaverScope plus one value to save: lazy list, grid or staggered grid state,
 * selection registrar state, or, from index 9 on, a text-related type handled by SaversKt. Indices
 * outside 0 to 28 reach SaversKt.G, which expects a SpanStyle.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.ParagraphStyle;
import androidx.compose.ui.text.SaversKt;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.UrlAnnotation;
import androidx.compose.ui.text.VerbatimTtsAnnotation;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.intl.Locale;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.compose.ui.text.style.BaselineShift;
import androidx.compose.ui.text.style.LineHeightStyle;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextGeometricTransform;
import androidx.compose.ui.text.style.TextIndent;
import androidx.compose.ui.unit.TextUnit;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class m implements Function2 {
    /**
     * There is no bounds check, so any value outside 0 to 28 selects the SpanStyle default.
     */
    public final int a;

    public m(int i) {
        this.a = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.a) {
            case 0:
                // Casts are evaluated left to right, so a wrong first argument throws
                // ClassCastException before the second argument is examined.
                return LazyListState.c((SaverScope) obj, (LazyListState) obj2);
            case 1:
                return ((LazyListState.Companion) null).c((SaverScope) obj, (LazyListState) obj2);
            case 2:
                return ((LazyListState.Companion) null).a((SaverScope) obj, (LazyListState) obj2);
            case 3:
                // The only branch whose first argument is a LazyGridItemSpanScope rather than a
                // SaverScope, paired here with an Integer.
                return LazyGridIntervalContent.e((LazyGridItemSpanScope) obj, (Integer) obj2);
            case 4:
                return LazyGridState.b((SaverScope) obj, (LazyGridState) obj2);
            case 5:
                return ((LazyGridState.Companion) null).b((SaverScope) obj, (LazyGridState) obj2);
            case 6:
                return ((LazyGridState.Companion) null).a((SaverScope) obj, (LazyGridState) obj2);
            case 7:
                return LazyStaggeredGridState.a((SaverScope) obj, (LazyStaggeredGridState) obj2);
            case 8:
                return SelectionRegistrarImpl.a((SaverScope) obj, (SelectionRegistrarImpl) obj2);
            case 9:
                // From 9 to 28, each index pairs the SaverScope with a different value type, so
                // the index must match the runtime type of obj2 or the cast fails.
                return SaversKt.l((SaverScope) obj, (AnnotatedString) obj2);
            case 10:
                return SaversKt.p((SaverScope) obj, (TextDecoration) obj2);
            case 11:
                return SaversKt.Q((SaverScope) obj, (TextGeometricTransform) obj2);
            case 12:
                return SaversKt.J((SaverScope) obj, (TextIndent) obj2);
            case 13:
                return SaversKt.g((SaverScope) obj, (FontWeight) obj2);
            case 14:
                // LinkAnnotation.Url and LinkAnnotation.Clickable (index 25) have separate
                // branches, so each nested annotation type needs its own index.
                return SaversKt.A((SaverScope) obj, (LinkAnnotation.Url) obj2);
            case 15:
                return SaversKt.B((SaverScope) obj, (BaselineShift) obj2);
            case 16:
                // The List cast checks only the container, so its elements reach SaversKt.c
                // without any type check.
                return SaversKt.c((SaverScope) obj, (List) obj2);
            case 17:
                return SaversKt.E((SaverScope) obj, (TextRange) obj2);
            case 18:
                return SaversKt.k((SaverScope) obj, (Shadow) obj2);
            case 19:
                return SaversKt.b((SaverScope) obj, (TextUnit) obj2);
            case 20:
                return SaversKt.j((SaverScope) obj, (Offset) obj2);
            case 21:
                return SaversKt.O((SaverScope) obj, (LocaleList) obj2);
            case 22:
                return SaversKt.a((SaverScope) obj, (Locale) obj2);
            case 23:
                return SaversKt.w((SaverScope) obj, (LineHeightStyle) obj2);
            case 24:
                return SaversKt.u((SaverScope) obj, (AnnotatedString.Range) obj2);
            case 25:
                return SaversKt.P((SaverScope) obj, (LinkAnnotation.Clickable) obj2);
            case 26:
                // UrlAnnotation (index 27) and VerbatimTtsAnnotation (index 26) are also separate
                // types, each with its own index.
                return SaversKt.D((SaverScope) obj, (VerbatimTtsAnnotation) obj2);
            case 27:
                return SaversKt.e((SaverScope) obj, (UrlAnnotation) obj2);
            case 28:
                return SaversKt.n((SaverScope) obj, (ParagraphStyle) obj2);
            default:
                // Default branch, reached by index 29 and by any index outside 0 to 28.
                return SaversKt.G((SaverScope) obj, (SpanStyle) obj2);
        }
    }
}
