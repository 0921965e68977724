/*
 * Re-enters either the about screen or the login screen as a Compose function of a composer and an
 * unused Integer. It reuses the action, content and changed flags captured at construction.
 */
package app.about;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import presentation.screen.login.LoginScreenKt;

/**
 * 重组时重新调用关于页或登录页
 */
public final class ScreenLambda implements Function2 {
    public final int variant;
    public final Function0 onAction;
    public final Function2 content;
    public final int changedFlags;

    public ScreenLambda(Function0 onAction, Function2 content, int changedFlags, int variant) {
        this.variant = variant;
        this.onAction = onAction;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int v = this.variant;
        Composer composer = (Composer) arg1;
        ((Integer) arg2).intValue();

        // Variant 0 selects AboutScreen and every other value selects LoginScreen. Both set the
        // lowest bit of changedFlags before passing it through updateChangedFlags, so a stored 6
        // becomes updateChangedFlags(7).
        switch (v) {
            case 0: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                AboutScreenKt.AboutScreen(onAction, content, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                LoginScreenKt.LoginScreen(onAction, content, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
