/*
 * A no-argument callback bound to a SearchActivity, with kind choosing the action. Kind 0 reads
 * the extra_placeholder string from the activity's launch intent. Any other kind finishes the
 * activity and returns Unit.
 */
package app.ui.callbacks;

import com.selvovel.playlet.activity.SearchActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 持有 SearchActivity 引用的 Lambda 类。
 */
public final class SearchActivityAction implements Function0 {

    public final SearchActivity activity;
    public final int kind;

    public SearchActivityAction(SearchActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    String stringExtra = activity.getIntent().getStringExtra("extra_placeholder");
                    // A missing extra becomes an empty string, so callers never receive null.
                    return stringExtra == null ? "" : stringExtra;
                }
            default:
                {
                    activity.finish();
                    return Unit.INSTANCE;
                }
        }
    }
}
