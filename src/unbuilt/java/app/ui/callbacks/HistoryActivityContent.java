/*
 * A Compose content callback bound to a HistoryActivity. It casts the composer, unboxes the change
 * flags, and calls historyContent for kind 0 or historyInnerContent for any other kind, returning
 * that call's result.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;

import com.selvovel.playlet.activity.HistoryActivity;

import kotlin.jvm.functions.Function2;

/**
 * 持有 HistoryActivity 引用的 Lambda 类。
 */
public final class HistoryActivityContent implements Function2 {

    public final HistoryActivity activity;
    public final int kind;

    public HistoryActivityContent(HistoryActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // A null second argument throws NullPointerException when unboxed.
        int intValue = (Integer) obj2;
        switch (kind) {
            case 0:
                return HistoryActivity.historyContent(activity, composer, intValue);
            default:
                return HistoryActivity.historyInnerContent(activity, composer, intValue);
        }
    }
}
