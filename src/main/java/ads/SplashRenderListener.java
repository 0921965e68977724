package ads;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 开屏广告渲染监听器
 */
public final class SplashRenderListener implements TTAdNative.CSJSplashAdListener {
    public final Function0<Unit> onClose;
    public final ViewGroup container;
    public final Function1<? super CsjAdEcpm, Unit> onShow;

    public SplashRenderListener(
        final Function0<Unit> onClose,
        final ViewGroup container,
        final Function1<? super CsjAdEcpm, Unit> onShow
    ) {
        this.onClose = onClose;
        this.container = container;
        this.onShow = onShow;
    }

    @Override
    public void onSplashLoadSuccess(final CSJSplashAd splashAd) {
    }

    @Override
    public void onSplashLoadFail(final CSJAdError error) {
        // Load failures and render failures both go to onClose, as a close of the ad does.
        onClose.invoke();
    }

    @Override
    public void onSplashRenderSuccess(final CSJSplashAd splashAd) {
        // A null ad on render success does nothing. Neither onShow nor onClose fires.
        if (splashAd != null) {
            // Closing the ad and failing to show it reach the same callback.
            splashAd.setSplashAdListener(new SplashAdEventListener(splashAd, onShow, onClose));
            splashAd.showSplashView(container);
        }
    }

    @Override
    public void onSplashRenderFail(final CSJSplashAd splashAd, final CSJAdError error) {
        onClose.invoke();
    }
}
