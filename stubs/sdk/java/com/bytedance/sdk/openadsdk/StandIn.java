/* Stand-in for the CSJ ad SDK (see TTAdSdk): what its ads share. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;

final class StandIn {
    static final int ERROR_NOT_STARTED = 40000;
    static final int ERROR_NO_CODE_ID = 40001;

    private StandIn() {}

    static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    /** The error code a load of this slot fails with, or 0 when it loads. */
    static int refusal(AdSlot slot) {
        if (!TTAdSdk.started) return ERROR_NOT_STARTED;
        if (slot.codeId == null || slot.codeId.isEmpty()) return ERROR_NO_CODE_ID;
        return 0;
    }

    static String message(int code) {
        return code == ERROR_NOT_STARTED ? "SDK not started" : "code id is empty";
    }

    /** The ad: a coloured box with the word "AD". */
    static TextView box(Context context, int color) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        return view;
    }

    /** The slot's eCPM in yuan, a price derived from the slot. */
    static MediationAdEcpmInfo ecpm(AdSlot slot) {
        int cents = 1000 + Math.floorMod(slot.codeId.hashCode(), 9000);
        return new MediationAdEcpmInfo("pangle", slot.codeId, String.valueOf(cents / 100.0));
    }

    /**
     * Shows a full-screen ad over the activity, then runs the steps one after another on the main
     * thread; the box goes away before the last one (the close).
     */
    static void present(Activity activity, int color, Runnable... steps) {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        View box = box(activity, color);
        root.addView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Handler main = main();
        for (int i = 0; i < steps.length; i++) {
            if (i == steps.length - 1) main.post(() -> root.removeView(box));
            main.post(steps[i]);
        }
    }
}
