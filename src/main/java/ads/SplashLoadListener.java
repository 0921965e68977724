/*
 * Caches a splash ad in SplashAdHolder. A successful render stores the ad and clears isLoading. A
 * load or render failure only clears the flag and leaves any earlier cached ad in place.
 */
package ads;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

/**
 * 开屏广告加载监听器（仅缓存）
 */
public final class SplashLoadListener implements TTAdNative.CSJSplashAdListener {
    @Override
    public void onSplashLoadSuccess(final CSJSplashAd splashAd) {
        // 缓存阶段不处理
    }

    @Override
    public void onSplashLoadFail(final CSJAdError error) {
        SplashAdHolder.isLoading = false;
    }

    @Override
    public void onSplashRenderSuccess(final CSJSplashAd splashAd) {
        SplashAdHolder.currentAd = splashAd;
        SplashAdHolder.isLoading = false;
    }

    @Override
    public void onSplashRenderFail(final CSJSplashAd splashAd, final CSJAdError error) {
        SplashAdHolder.isLoading = false;
    }
}
