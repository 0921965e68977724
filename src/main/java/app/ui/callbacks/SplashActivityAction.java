/*
 * A no-argument callback bound to a SplashActivity, with kind choosing one of four actions. Kind 0
 * runs the activity's back action and kind 1 finishes the activity. Kind 2 returns the boolean
 * extra_is_hot extra from the launch intent, or false when it is absent. Any other kind starts
 * MainActivity and then finishes the splash.
 */
package app.ui.callbacks;

import android.content.Intent;

import com.selvovel.playlet.activity.MainActivity;
import com.selvovel.playlet.activity.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 持有 SplashActivity 引用的 Lambda 类。
 */
public final class SplashActivityAction implements Function0 {

    public final SplashActivity activity;
    public final int kind;

    public SplashActivityAction(SplashActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // The activity's back action: it finishes the splash.
                    activity.getBackAction().invoke();
                    // Branches that only act return Unit, so every path still returns an Object as
                    // Function0 requires.
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    activity.finish();
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Intent intent = activity.getIntent();
                    return intent.getBooleanExtra("extra_is_hot", false);
                }
            default:
                {
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                    return Unit.INSTANCE;
                }
        }
    }
}
