/*
 * Stores the arguments of an EpisodesDialog call (dialog state, two ints, a Drama and a
 * one-argument callback) plus two int words, and re-issues the call when invoked with a Composer.
 * The selector set by the last constructor argument picks a switch branch. Both branches make the
 * identical call, so every selector value behaves the same.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.selvovel.playlet.data.model.Drama;

import app.dialog.BottomSheetDialogState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class EpisodesDialogLambda implements Function2 {
    // Selects the call site; both variants re-invoke EpisodesDialog.
    public final int $r8$classId;
    public final /* synthetic */ BottomSheetDialogState f$0;
    public final /* synthetic */ int f$1;
    public final /* synthetic */ Drama f$2;
    public final /* synthetic */ int f$3;
    public final /* synthetic */ Function1 f$4;
    public final /* synthetic */ int f$5;
    public final /* synthetic */ int f$6;

    /**
     * f$5 is the changed-flags word: bit 0 is forced on and the result goes through
     * updateChangedFlags, while f$6 is passed through untouched.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                EpisodesDialogKt.EpisodesDialog(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, composer, RecomposeScopeImplKt.updateChangedFlags(this.f$5 | 1), this.f$6);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                EpisodesDialogKt.EpisodesDialog(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, composer2, RecomposeScopeImplKt.updateChangedFlags(this.f$5 | 1), this.f$6);
                return Unit.INSTANCE;
        }
    }

    /**
     * The trailing i5 is kept only as the selector and is never forwarded to EpisodesDialog.
     */
    public /* synthetic */ EpisodesDialogLambda(BottomSheetDialogState bottomSheetDialogState, int i, Drama drama, int i2, Function1 function1, int i3, int i4, int i5) {
        this.$r8$classId = i5;
        this.f$0 = bottomSheetDialogState;
        this.f$1 = i;
        this.f$2 = drama;
        this.f$3 = i2;
        this.f$4 = function1;
        this.f$5 = i3;
        this.f$6 = i4;
    }
}
