/*
 * Lets one class replay either EpisodesDialogKt.GroupSelectorAt or
 * TheaterScreenKt.tabLayoutScoped, which both take a List, an int, a one-argument callback, the
 * Composer and a trailing int. The constructor's third argument becomes the selector, and invoke
 * returns whatever the chosen function returns.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import theater.TheaterScreenKt;

public final /* synthetic */ class ListContentLambda implements Function2 {
    // Selects which composable is re-invoked on recomposition.
    public final int $r8$classId;
    public final /* synthetic */ List f$0;
    public final /* synthetic */ int f$1;
    public final /* synthetic */ Function1 f$4;
    public final /* synthetic */ int f$2;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Fields are copied to locals up front because both branches take the same four values in
        // the same order.
        int i = this.$r8$classId;
        int i2 = this.f$2;
        int i3 = this.f$1;
        List obj3 = this.f$0;
        Function1 function1 = this.f$4;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only selector 0 reaches GroupSelectorAt; every other value, not just 1, goes to
        // tabLayoutScoped.
        switch (i) {
            case 0:
                return EpisodesDialogKt.GroupSelectorAt(obj3, i3, function1, composer, i2);
            default:
                return TheaterScreenKt.tabLayoutScoped(obj3, i3, function1, composer, i2);
        }
    }

    public /* synthetic */ ListContentLambda(int i, int i2, int i3, List list, Function1 function1) {
        this.$r8$classId = i3;
        this.f$0 = list;
        this.f$1 = i;
        this.f$4 = function1;
        this.f$2 = i2;
    }
}
