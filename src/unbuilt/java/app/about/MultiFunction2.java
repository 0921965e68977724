/*
 * Wraps one stored two-argument function and forwards each call to a target chosen by variant.
 * Variants 1 and 2 treat the call as a string key with a list of values. All other variants treat
 * it as a composer and an Integer of flags for a theme, scaffold bar or paging slot.
 */
package app.about;

import androidx.compose.runtime.Composer;

import io.ktor.client.engine.UtilsKt;
import io.ktor.util.StringValuesKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

import app.ui.components2.ScaffoldComponents;

import pagination.LazyPagingContent;

import theme.ThemeKt;

/**
 * 多功能Function2
 */
public final class MultiFunction2 implements Function2 {
    public final int variant;
    public final Function2 content;

    public MultiFunction2(int variant, Function2 content) {
        this.variant = variant;
        this.content = content;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Composable targets receive the stored content last, after composer and flags, while the
        // key-value targets receive it first, so each branch reorders the arguments. A variant of
        // 8 or more lands on loadMoreSlot.
        switch (this.variant) {
            case 0:
                return AboutScreenKt.beianInfoBarContent((Composer) arg1, (Integer) arg2, content);
            case 1: {
                String key = (String) arg1;
                List values = (List) arg2;
                return UtilsKt.a(content, key, values);
            }
            case 2: {
                String key = (String) arg1;
                List values = (List) arg2;
                return StringValuesKt.a(content, key, values);
            }
            case 3:
                return ThemeKt.themeContent((Composer) arg1, (Integer) arg2, content);
            case 4:
                return ScaffoldComponents.topBarSlot((Composer) arg1, (Integer) arg2, content);
            case 5:
                return ScaffoldComponents.bottomBarSlot((Composer) arg1, (Integer) arg2, content);
            case 6:
                return LazyPagingContent.fullSpanSlot((Composer) arg1, (Integer) arg2, content);
            default:
                return LazyPagingContent.loadMoreSlot((Composer) arg1, (Integer) arg2, content);
        }
    }
}
