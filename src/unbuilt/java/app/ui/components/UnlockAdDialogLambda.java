/*
 * Captures one UnlockAdDialog call (a flag, two ints and two no-argument callbacks) with its
 * changed-flags word. It re-invokes UnlockAdDialog with them on the Composer passed to invoke.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class UnlockAdDialogLambda implements Function2 {
    public final /* synthetic */ boolean f$0;
    public final /* synthetic */ int f$1;
    public final /* synthetic */ int f$2;
    public final /* synthetic */ Function0 f$3;
    public final /* synthetic */ Function0 f$4;
    public final /* synthetic */ int f$5;

    /**
     * The Integer argument is ignored. f$5 gets bit 0 forced to 1 and goes through
     * updateChangedFlags, and UnlockAdDialog receives no further int word.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        UnlockAdDialogKt.UnlockAdDialog(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, composer, RecomposeScopeImplKt.updateChangedFlags(this.f$5 | 1));
        return Unit.INSTANCE;
    }

    public /* synthetic */ UnlockAdDialogLambda(boolean z, int i, int i2, Function0 function0, Function0 function02, int i3) {
        this.f$0 = z;
        this.f$1 = i;
        this.f$2 = i2;
        this.f$3 = function0;
        this.f$4 = function02;
        this.f$5 = i3;
    }
}
