/*
 * Binds one String and, given a SemanticsPropertyReceiver, forwards both to a target chosen by id:
 * 0 BasicTooltipKt$TooltipPopup$2.a, 1 CanvasKt.c, any other ImageKt.a, returning whatever the
 * target returns.
 */
package androidx.compose.foundation;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class n implements Function1 {
    public final int id;
    public final String navigator;

    public n(String str, int i) {
        this.id = i;
        this.navigator = str;
    }

    @Override
    public final Object invoke(Object receiver) {
        int i = this.id;
        String str = this.navigator;
        switch (i) {
            case 0:
                return BasicTooltipKt$TooltipPopup$2.a(str, (SemanticsPropertyReceiver) receiver);
            case 1:
                return CanvasKt.c(str, (SemanticsPropertyReceiver) receiver);
            default:
                return ImageKt.a(str, (SemanticsPropertyReceiver) receiver);
        }
    }
}
