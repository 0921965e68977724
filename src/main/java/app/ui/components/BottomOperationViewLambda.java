/*
 * Holds the arguments of one BottomOperationView call and, when invoked with a Composer, calls
 * BottomOperationView again with the same values. This matches the Composer-and-int signature
 * Compose uses for recompose callbacks. The stored int is the caller's changed-flags word, and the
 * Integer passed to invoke is read and ignored.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class BottomOperationViewLambda implements Function2 {
    public final /* synthetic */ boolean f$0;
    public final /* synthetic */ boolean f$1;
    public final /* synthetic */ boolean f$2;
    public final /* synthetic */ String f$3;
    public final /* synthetic */ Function0 f$4;
    public final /* synthetic */ Function0 f$5;
    public final /* synthetic */ int f$6;

    /**
     * Bit 0 of the stored flags is forced to 1 before updateChangedFlags, which marks the repeated
     * call as forced in Compose's changed-flags scheme.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        BottomOperationKt.BottomOperationView(this.f$3, this.f$0, this.f$1, this.f$2, this.f$4, this.f$5, composer, RecomposeScopeImplKt.updateChangedFlags(this.f$6 | 1));
        return Unit.INSTANCE;
    }

    /**
     * Parameters follow BottomOperationView's argument order, so str lands in f$3 while the three
     * booleans take f$0 to f$2.
     */
    public /* synthetic */ BottomOperationViewLambda(String str, boolean z, boolean z2, boolean z3, Function0 function0, Function0 function02, int i) {
        this.f$3 = str;
        this.f$0 = z;
        this.f$1 = z2;
        this.f$2 = z3;
        this.f$4 = function0;
        this.f$5 = function02;
        this.f$6 = i;
    }
}
