/*
 * Shares static state across the splash flow: the latest rendered ad and a loading flag, both
 * written by the splash listeners.
 */
package ads;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

public final class SplashAdHolder {
    public static final SplashAdHolder instance = new SplashAdHolder();
    private SplashAdHolder() {}

    public static CSJSplashAd currentAd;
    public static boolean isLoading = false;
}
