/*
 * Holds a LazyGridState, two ints, a one-argument callback and a trailing int. On invoke it
 * returns the result of EpisodesDialogKt.AllEpisodesGridAt with those values and the supplied
 * Composer.
 */
package app.ui.components;

import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class LazyGridLambda implements Function2 {
    public final /* synthetic */ LazyGridState f$0;
    public final /* synthetic */ int f$1;
    public final /* synthetic */ int f$2;
    public final /* synthetic */ Function1 f$3;
    public final /* synthetic */ int f$4;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        return EpisodesDialogKt.AllEpisodesGridAt(this.f$1, this.f$2, this.f$0, this.f$3, composer, this.f$4);
    }

    /**
     * Constructor order differs from field numbering: i and i2 go to f$1 and f$2, and the grid
     * state goes to f$0. invoke passes them back in constructor order.
     */
    public /* synthetic */ LazyGridLambda(int i, int i2, LazyGridState lazyGridState, Function1 function1, int i3) {
        this.f$1 = i;
        this.f$2 = i2;
        this.f$0 = lazyGridState;
        this.f$3 = function1;
        this.f$4 = i3;
    }
}
