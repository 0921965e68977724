/*
 * A Compose content callback bound to a SearchActivity. It casts the composer, unboxes the change
 * flags, and hands both with the activity to one of two static content functions chosen by kind.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;

import com.selvovel.playlet.activity.SearchActivity;

import kotlin.jvm.functions.Function2;

/**
 * 持有 SearchActivity 引用的 Lambda 类。
 */
public final class SearchActivityContent implements Function2 {

    public final SearchActivity activity;
    public final int kind;

    public SearchActivityContent(SearchActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        switch (kind) {
            case 0:
                // Unlike the History, Personal and Web content callbacks, kind 0 here selects the
                // inner content and other kinds select the outer one.
                return SearchActivity.searchInnerContent(activity, composer, intValue);
            default:
                return SearchActivity.searchContent(activity, composer, intValue);
        }
    }
}
