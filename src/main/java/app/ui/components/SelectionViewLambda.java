/*
 * Serves two different composables through one class: SelectionView in BottomOperationKt and
 * HistoryList in HistoryComposables. Each constructor fixes $r8$classId and fills the shared
 * fields, which are typed Object or Function so either argument set fits. invoke casts them back
 * according to the selector. Both paths share the boolean, the Modifier and two int words, and
 * only f$5 is treated as changed flags.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.Set;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.history.HistoryComposables;
import pagination.PagingState2;

public final /* synthetic */ class SelectionViewLambda implements Function2 {
    // Selects which composable is re-invoked on recomposition.
    public final int $r8$classId;
    public final /* synthetic */ boolean f$0;
    public final /* synthetic */ Modifier f$1;
    public final /* synthetic */ Object f$2;
    public final /* synthetic */ Object f$3;
    public final /* synthetic */ Function f$4;
    public final /* synthetic */ int f$5;
    public final /* synthetic */ int f$6;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Computed once before the switch because both branches forward the same adjusted flags;
        // bit 0 is forced on first.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.f$5 | 1);
        switch (this.$r8$classId) {
            // The casts hold because the constructor that sets selector 0 stores a String in f$2
            // and Function0 values in f$3 and f$4.
            case 0:
                BottomOperationKt.SelectionView(this.f$1, (String) this.f$2, this.f$0, (Function0) this.f$3, (Function0) this.f$4, composer, updateChangedFlags, this.f$6);
                return Unit.INSTANCE;
            default:
                // Reached only through the constructor that sets selector 1, which stores the
                // PagingState2 in f$2, the Set in f$3 and the Function1 in f$4.
                HistoryComposables.HistoryList((PagingState2) this.f$2, this.f$1, this.f$0, (Set) this.f$3, (Function1) this.f$4, composer, updateChangedFlags, this.f$6);
                return Unit.INSTANCE;
        }
    }

    public /* synthetic */ SelectionViewLambda(PagingState2 pagingState2, Modifier modifier, boolean z, Set set, Function1 function1, int i, int i2) {
        this.$r8$classId = 1;
        this.f$2 = pagingState2;
        this.f$1 = modifier;
        this.f$0 = z;
        this.f$3 = set;
        this.f$4 = function1;
        this.f$5 = i;
        this.f$6 = i2;
    }

    public /* synthetic */ SelectionViewLambda(Modifier modifier, String str, boolean z, Function0 function0, Function0 function02, int i, int i2) {
        this.$r8$classId = 0;
        this.f$1 = modifier;
        this.f$2 = str;
        this.f$0 = z;
        this.f$3 = function0;
        this.f$4 = function02;
        this.f$5 = i;
        this.f$6 = i2;
    }
}
