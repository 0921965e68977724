/*
 * A Compose content callback bound to a PersonalActivity. It casts the composer, unboxes the
 * change flags, and calls personalContent for kind 0 or personalInnerContent for any other kind,
 * returning that call's result.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;

import com.selvovel.playlet.activity.PersonalActivity;

import kotlin.jvm.functions.Function2;

/**
 * 持有 PersonalActivity 引用的 Lambda 类。
 */
public final class PersonalActivityContent implements Function2 {

    public final PersonalActivity activity;
    public final int kind;

    public PersonalActivityContent(PersonalActivity activity, int kind) {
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
                return PersonalActivity.personalContent(activity, composer, intValue);
            default:
                return PersonalActivity.personalInnerContent(activity, composer, intValue);
        }
    }
}
