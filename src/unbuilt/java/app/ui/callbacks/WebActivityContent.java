/*
 * A Compose content callback bound to a WebActivity. It casts the composer, unboxes the change
 * flags, and calls webContent for kind 0 or webInnerContent for any other kind.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;

import com.selvovel.playlet.activity.WebActivity;

import kotlin.jvm.functions.Function2;

/**
 * 持有 WebActivity 引用的 Lambda 类。
 */
public final class WebActivityContent implements Function2 {

    public final WebActivity activity;
    public final int kind;

    public WebActivityContent(WebActivity activity, int kind) {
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
                return WebActivity.webContent(activity, composer, intValue);
            default:
                return WebActivity.webInnerContent(activity, composer, intValue);
        }
    }
}
