/*
 * Stand-in for the CSJ ad SDK's splash ad (see TTAdSdk). Its view is a coloured "AD" box with a
 * skip label. Once the view is on screen and a listener is set it reports the show, then closes
 * itself after a 3 s countdown (close type 2); a tap on the skip label closes it at once (close
 * type 1), a tap on the box reports a click.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public final class CSJSplashAd {
    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    static final long COUNTDOWN_MILLIS = 3000;
    private static final int COLOR = 0xFF3F51B5;
    private static final int CLOSE_SKIP = 1;
    private static final int CLOSE_COUNTDOWN = 2;

    private final AdSlot slot;
    private final FrameLayout view;
    private final TextView skip;
    private SplashAdListener listener;
    private boolean shown;
    private boolean closed;

    /**
     * isReady turns false once the show is reported, and getShowEcpm gives a price derived from
     * the slot's code id at any time, not the price of a real auction as in the SDK.
     */
    private final MediationBaseManager mediationManager = new MediationBaseManager() {
        @Override
        public boolean isReady() {
            return !shown;
        }

        @Override
        public MediationAdEcpmInfo getShowEcpm() {
            return StandIn.ecpm(slot);
        }
    };

    CSJSplashAd(Context context, AdSlot slot) {
        this.slot = slot;
        view = new FrameLayout(context);
        View box = StandIn.box(context, COLOR);
        // A tap on the box only reports the click; the SDK would also open the ad's landing page.
        box.setOnClickListener(v -> { if (listener != null) listener.onSplashAdClick(this); });
        view.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        skip = new TextView(context);
        skip.setText("跳过");
        skip.setTextColor(Color.WHITE);
        skip.setPadding(32, 32, 32, 32);
        skip.setOnClickListener(v -> close(CLOSE_SKIP));
        view.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                showIfReady();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {}
        });
    }

    public void hideSkipButton() {
        skip.setVisibility(View.GONE);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
        showIfReady();
    }

    public View getSplashView() {
        return view;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public void showSplashView(ViewGroup container) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void showIfReady() {
        if (shown || listener == null || !view.isAttachedToWindow()) return;
        shown = true;
        listener.onSplashAdShow(this);
        StandIn.main().postDelayed(() -> close(CLOSE_COUNTDOWN), COUNTDOWN_MILLIS);
    }

    private void close(int closeType) {
        if (closed) return;
        closed = true;
        if (listener != null) listener.onSplashAdClose(this, closeType);
    }
}
