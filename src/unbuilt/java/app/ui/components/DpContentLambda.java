/*
 * Captures an int, a float and a callback and, on invoke, returns whatever
 * TopBarKt.SpeedBtnRecompose produces for them with the given Composer.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class DpContentLambda implements Function2 {
    public final /* synthetic */ int f$0;
    public final /* synthetic */ float f$1;
    public final /* synthetic */ Function0 f$2;

    /**
     * Unlike the other classes here, the int f$0 is passed straight through with no bit forced and
     * no flag update.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        return TopBarKt.SpeedBtnRecompose(this.f$1, this.f$2, composer, this.f$0);
    }

    public /* synthetic */ DpContentLambda(int i, float f, Function0 function0) {
        this.f$0 = i;
        this.f$1 = f;
        this.f$2 = function0;
    }
}
