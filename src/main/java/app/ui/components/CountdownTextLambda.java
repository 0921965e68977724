/*
 * Captures one CountdownText call (an int argument, its changed flags and a second int word) and
 * replays it against whichever Composer is passed to invoke.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class CountdownTextLambda implements Function2 {
    public final /* synthetic */ int f$0;
    public final /* synthetic */ int f$1;
    public final /* synthetic */ int f$2;

    /**
     * Only f$1 gets the forced bit and updateChangedFlags; f$2 is handed over unchanged as the
     * last argument.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        BottomOperationKt.CountdownText(this.f$0, composer, RecomposeScopeImplKt.updateChangedFlags(this.f$1 | 1), this.f$2);
        return Unit.INSTANCE;
    }

    public /* synthetic */ CountdownTextLambda(int i, int i2, int i3) {
        this.f$0 = i;
        this.f$1 = i2;
        this.f$2 = i3;
    }
}
