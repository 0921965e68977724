/* Stand-in for the CSJ ad SDK's ad loader (see TTAdSdk). Loads answer on the main thread. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class TTAdNative {
    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    private static final int BANNER_COLOR = 0xFFC0392B;
    private static final int DRAW_COLOR = 0xFF16A085;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, BANNER_COLOR);
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, DRAW_COLOR);
    }

    /**
     * Apart from the two refusals of StandIn.refusal, loads here always succeed, where the SDK can
     * also fail when no ad fills the slot.
     */
    private void loadExpress(AdSlot slot, NativeExpressAdListener listener, int color) {
        StandIn.main().post(() -> {
            int code = StandIn.refusal(slot);
            if (code != 0) {
                listener.onError(code, StandIn.message(code));
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.adCount); i++) ads.add(new TTNativeExpressAd(context, slot, color));
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        StandIn.main().post(() -> {
            int code = StandIn.refusal(slot);
            if (code != 0) {
                listener.onError(code, StandIn.message(code));
                return;
            }
            // The cached callbacks come right after the load, here and in loadRewardVideoAd, as
            // nothing is downloaded; the SDK calls them once the video is cached.
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot);
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        StandIn.main().post(() -> {
            int code = StandIn.refusal(slot);
            if (code != 0) {
                listener.onError(code, StandIn.message(code));
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(slot);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    /** The timeout is not waited for: the stand-in answers at once. */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMillis) {
        StandIn.main().post(() -> {
            int code = StandIn.refusal(slot);
            if (code != 0) {
                listener.onSplashLoadFail(new CSJAdError(code, StandIn.message(code)));
                return;
            }
            CSJSplashAd ad = new CSJSplashAd(context, slot);
            // Load and render success come back to back, as nothing is rendered in between.
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }
}
