/*
 * Captures one OverlayView call (a Drama, three flags and three no-argument callbacks) together
 * with its changed-flags word. It replays that call on the Composer handed to invoke. The Integer
 * argument to invoke is unboxed and discarded, so only the stored flags matter.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.selvovel.playlet.data.model.Drama;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class OverlayViewLambda implements Function2 {
    public final /* synthetic */ boolean f$0;
    public final /* synthetic */ boolean f$1;
    public final /* synthetic */ boolean f$2;
    public final /* synthetic */ Drama f$3;
    public final /* synthetic */ Function0 f$4;
    public final /* synthetic */ Function0 f$5;
    public final /* synthetic */ Function0 f$6;
    public final /* synthetic */ int f$7;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        OverlayViewKt.OverlayView(this.f$3, this.f$0, this.f$1, this.f$2, this.f$4, this.f$5, this.f$6, composer, RecomposeScopeImplKt.updateChangedFlags(this.f$7 | 1));
        return Unit.INSTANCE;
    }

    /**
     * Arguments arrive in OverlayView's order, so the Drama goes to f$3 and the three booleans to
     * f$0 through f$2; invoke restores that order.
     */
    public /* synthetic */ OverlayViewLambda(Drama drama, boolean z, boolean z2, boolean z3, Function0 function0, Function0 function02, Function0 function03, int i) {
        this.f$3 = drama;
        this.f$0 = z;
        this.f$1 = z2;
        this.f$2 = z3;
        this.f$4 = function0;
        this.f$5 = function02;
        this.f$6 = function03;
        this.f$7 = i;
    }
}
