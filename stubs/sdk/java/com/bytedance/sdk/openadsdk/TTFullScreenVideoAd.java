/*
 * Stand-in for the CSJ ad SDK's full-screen video ad (see TTAdSdk). Showing puts a coloured "AD"
 * box over the activity and reports: shown, video complete, closed.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public final class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private static final int COLOR = 0xFF8E44AD;

    private final AdSlot slot;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        // Skip and bar clicks are never reported here, unlike the SDK.
        StandIn.present(activity, COLOR,
                () -> { if (listener != null) listener.onAdShow(); },
                () -> { if (listener != null) listener.onVideoComplete(); },
                () -> { if (listener != null) listener.onAdClose(); });
    }
}
