/*
 * Stand-in for the CSJ ad SDK's express ad (banner and draw feed; see TTAdSdk). Its view is a
 * coloured box with "AD"; render() reports success, attaching the view reports the show and the
 * video start, a tap reports a click.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }

    /**
     * Every click and show reports this fixed type, while the SDK passes the ad's own interaction
     * type.
     */
    private static final int INTERACTION_TYPE = 2;

    private final AdSlot slot;
    private final View view;
    private ExpressAdInteractionListener interactionListener;
    private ExpressVideoAdListener videoListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private int slideIntervalTime;
    private boolean canInterruptVideoPlay;
    private boolean played;
    private boolean destroyed;

    TTNativeExpressAd(Context context, AdSlot slot, int color) {
        this.slot = slot;
        this.view = StandIn.box(context, color);
        view.setOnClickListener(v -> {
            if (interactionListener != null) interactionListener.onAdClicked(v, INTERACTION_TYPE);
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (destroyed) return;
                if (interactionListener != null) interactionListener.onAdShow(v, INTERACTION_TYPE);
                if (videoListener != null) {
                    if (played) videoListener.onVideoAdContinuePlay();
                    else videoListener.onVideoAdStartPlay();
                }
                played = true;
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (!destroyed && videoListener != null) videoListener.onVideoAdPaused();
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    /**
     * Always reports success here, with the slot's requested express size instead of a measured
     * one; the SDK can report a render failure.
     */
    public void render() {
        StandIn.main().post(() -> {
            if (destroyed) return;
            if (interactionListener != null) interactionListener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
            if (videoListener != null) videoListener.onVideoLoad();
        });
    }

    public void destroy() {
        destroyed = true;
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setVideoAdListener(ExpressVideoAdListener listener) {
        videoListener = listener;
    }

    /**
     * The activity is ignored and the stored callback is never called, so no dislike dialog
     * appears; the SDK shows its dislike dialog in that activity.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void setSlideIntervalTime(int intervalMillis) {
        slideIntervalTime = intervalMillis;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        canInterruptVideoPlay = canInterrupt;
    }
}
