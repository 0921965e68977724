/*
 * Replays one of two composables from one class: TopBarKt.SpeedMenu or
 * RefreshIndicatorKt.LottieIndicator__jt2gSs. Each constructor sets $r8$classId and stores its
 * arguments in shared fields, keeping the two reference arguments as Object so invoke can cast
 * them back. Both calls take a boolean, a float, the Composer and two int words. f$4 is adjusted
 * as changed flags and f$5 is passed unchanged.
 */
package app.ui.components;

import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.components2.RefreshIndicatorKt;

public final /* synthetic */ class MenuOrIndicatorLambda implements Function2 {
    // Selects which composable is re-invoked on recomposition.
    public final int $r8$classId;
    public final /* synthetic */ boolean f$0;
    public final /* synthetic */ Object f$1;
    public final /* synthetic */ Object f$2;
    public final /* synthetic */ float f$3;
    public final /* synthetic */ int f$4;
    public final /* synthetic */ int f$5;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.$r8$classId) {
            // The casts rely on the first constructor having stored the Function1 in f$1 and the
            // Function0 in f$2.
            case 0:
                Function1 function1 = (Function1) this.f$1;
                Function0 function0 = (Function0) this.f$2;
                TopBarKt.SpeedMenu(this.f$0, this.f$3, function1, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.f$4 | 1), this.f$5);
                return Unit.INSTANCE;
            // Reached only through the second constructor, which puts the PullToRefreshState in
            // f$1 and the Modifier in f$2. Here the boolean is the second argument rather than the
            // first.
            default:
                PullToRefreshState pullToRefreshState = (PullToRefreshState) this.f$1;
                Modifier modifier = (Modifier) this.f$2;
                RefreshIndicatorKt.LottieIndicator__jt2gSs(pullToRefreshState, this.f$0, modifier, this.f$3, composer, RecomposeScopeImplKt.updateChangedFlags(this.f$4 | 1), this.f$5);
                return Unit.INSTANCE;
        }
    }

    public /* synthetic */ MenuOrIndicatorLambda(boolean z, float f, Function1 function1, Function0 function0, int i, int i2) {
        this.$r8$classId = 0;
        this.f$0 = z;
        this.f$3 = f;
        this.f$1 = function1;
        this.f$2 = function0;
        this.f$4 = i;
        this.f$5 = i2;
    }

    public /* synthetic */ MenuOrIndicatorLambda(PullToRefreshState pullToRefreshState, boolean z, Modifier modifier, float f, int i, int i2) {
        this.$r8$classId = 1;
        this.f$1 = pullToRefreshState;
        this.f$0 = z;
        this.f$2 = modifier;
        this.f$3 = f;
        this.f$4 = i;
        this.f$5 = i2;
    }
}
