/*
 * Holds privacy dialog content and confirm and dismiss callbacks. When invoked with a Composer and
 * change flags, it renders them with one of two PrivacyDialogKt functions chosen by switchIndex,
 * and it returns that function's result.
 */
package app.splash.privacy;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchableComposable implements Function2 {
    public final int switchIndex;
    public final Function1 content;
    public final Function0 onConfirm;
    public final Function0 onDismiss;

    public SwitchableComposable(final Function1 content, final Function0 onConfirm, final Function0 onDismiss, final int switchIndex) {
        this.switchIndex = switchIndex;
        this.content = content;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
    }

    // 按索引分派到对应的组合函数
    @Override
    public Object invoke(final Object arg1, final Object arg2) {
        // Index 0 selects privacyDialogSurface, and any other value falls to privacyDialogColumn;
        // for example, switchIndex 1, 7 or -1 all give the column.
        final int index = this.switchIndex;
        final Composer composer = (Composer) arg1;
        // arg2 is unboxed from Integer, so a null or non-Integer argument throws.
        final int changed = (Integer) arg2;
        switch (index) {
            case 0:
                return PrivacyDialogKt.privacyDialogSurface(content, onConfirm, onDismiss, composer, changed);
            default:
                return PrivacyDialogKt.privacyDialogColumn(content, onConfirm, onDismiss, composer, changed);
        }
    }
}
