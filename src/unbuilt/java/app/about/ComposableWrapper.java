/*
 * Adapts a stored zero-argument callback into a Compose function of composer and flags. It routes
 * the callback by variant to the about title bar, the favorite cancel button, the picker or, for
 * any other value, the settings title bar.
 */
package app.about;

import androidx.compose.runtime.Composer;

import favoriteScreen.FavoriteScreenKt;

import picker.PickerComposable;

import app.setting.SettingScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * 可组合函数包装器
 */
public final class ComposableWrapper implements Function2 {
    public final int variant;
    public final Function0 content;

    public ComposableWrapper(int variant, Function0 content) {
        this.variant = variant;
        this.content = content;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int v = this.variant;
        Composer composer = (Composer) arg1;
        // Unboxing throws NullPointerException if the flags argument is null, and
        // ClassCastException if it is not an Integer.
        int flags = (Integer) arg2;
        switch (v) {
            case 0:
                return AboutScreenKt.titleBarContent(content, composer, flags);
            case 1:
                return FavoriteScreenKt.renderCancelButton(content, composer, flags);
            case 2:
                return PickerComposable.pickerContent(content, composer, flags);
            default:
                return SettingScreenKt.invokeTitleBar(content, composer, flags);
        }
    }
}
