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
    public final Function0<Unit> onFail;
    public final ViewGroup container;
    public final Function1<? super CsjAdEcpm, Unit> onRender;

    public SplashRenderListener(
        final Function0<Unit> onFail,
        final ViewGroup container,
        final Function1<? super CsjAdEcpm, Unit> onRender
    ) {
        this.onFail = onFail;
        this.container = container;
        this.onRender = onRender;
    }

    @Override
    public void onSplashLoadSuccess(final CSJSplashAd splashAd) {
    }

    @Override
    public void onSplashLoadFail(final CSJAdError error) {
        // Load failures and render failures both go to the same onFail.
        onFail.invoke();
    }

    @Override
    public void onSplashRenderSuccess(final CSJSplashAd splashAd) {
        // A null ad on render success does nothing. Neither onRender nor onFail fires.
        if (splashAd != null) {
            // onFail doubles as the close handler, so closing the ad and failing to show it reach
            // the same callback.
            splashAd.setSplashAdListener(new SplashAdEventListener(splashAd, onRender, onFail));
            splashAd.showSplashView(container);
        }
    }

    @Override
    public void onSplashRenderFail(final CSJSplashAd splashAd, final CSJAdError error) {
        onFail.invoke();
    }
}
