/*
 * Stores every argument of a TopBar call (an int, a float, two flags, a no-argument callback and a
 * one-argument callback) plus two int words. It calls TopBar again with them on the Composer
 * supplied to invoke.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class TopBarLambda implements Function2 {
    public final /* synthetic */ int f$0;
    public final /* synthetic */ float f$1;
    public final /* synthetic */ boolean f$2;
    public final /* synthetic */ boolean f$3;
    public final /* synthetic */ Function0 f$4;
    public final /* synthetic */ Function1 f$5;
    public final /* synthetic */ int f$6;
    public final /* synthetic */ int f$7;

    /**
     * The Integer argument is ignored. f$6 receives the forced bit 0 and updateChangedFlags, while
     * f$7 is forwarded as is, as the final TopBar argument.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        TopBarKt.TopBar(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, composer, RecomposeScopeImplKt.updateChangedFlags(this.f$6 | 1), this.f$7);
        return Unit.INSTANCE;
    }

    public /* synthetic */ TopBarLambda(int i, float f, boolean z, boolean z2, Function0 function0, Function1 function1, int i2, int i3) {
        this.f$0 = i;
        this.f$1 = f;
        this.f$2 = z;
        this.f$3 = z2;
        this.f$4 = function0;
        this.f$5 = function1;
        this.f$6 = i2;
        this.f$7 = i3;
    }
}
