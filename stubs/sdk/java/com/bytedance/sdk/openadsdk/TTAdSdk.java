/*
 * Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry serves. Written from
 * the app's calls, not from the vendor's code. It shows no real ads: its ads are plain coloured boxes
 * with the word "AD", and it runs the listener callbacks in the order the app expects.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    static TTAdConfig config;
    static boolean initialised;
    static boolean started;
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {}

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        initialised = true;
        MANAGER.themeStatus = adConfig.themeStatus;
    }

    /** Answers on the main thread, as the SDK reports its start asynchronously; fails until init has run. */
    public static void start(Callback callback) {
        StandIn.main().post(() -> {
            if (!initialised) {
                callback.fail(4000, "init was not called");
                return;
            }
            started = true;
            callback.success();
        });
    }

    /** Takes the user data (the personal-ads switch) of the given config. */
    public static void updateAdConfig(TTAdConfig adConfig) {
        if (config == null) config = adConfig;
        else config.data = adConfig.data;
    }

    public static boolean isSdkReady() {
        return started;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
