/*
 * A no-argument callback bound to a WebActivity. Kind 0 finishes the activity and returns Unit.
 * Kind 1 returns the launch intent's extra_url string, and any other kind returns its extra_title
 * string.
 */
package app.ui.callbacks;

import com.selvovel.playlet.activity.WebActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 持有 WebActivity 引用的 Lambda 类。
 */
public final class WebActivityAction implements Function0 {

    public final WebActivity activity;
    public final int kind;

    public WebActivityAction(WebActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    activity.finish();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    String stringExtra = activity.getIntent().getStringExtra("extra_url");
                    // A missing extra becomes an empty string rather than null, and the
                    // extra_title branch below does the same.
                    return stringExtra == null ? "" : stringExtra;
                }
            default:
                {
                    String stringExtra = activity.getIntent().getStringExtra("extra_title");
                    return stringExtra == null ? "" : stringExtra;
                }
        }
    }
}
