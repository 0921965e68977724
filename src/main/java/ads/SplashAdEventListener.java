/*
 * Turns splash-ad show and close events into callbacks. On show it reads eCPM info from the ad
 * given at construction, not from the event argument. It wraps the ecpm, SDK name and slot id into
 * CsjAdEcpm for onShow. Close forwards to onClose and clicks are ignored.
 */
package ads;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 开屏广告事件监听器
 */
public final class SplashAdEventListener implements CSJSplashAd.SplashAdListener {
    public final CSJSplashAd ad;
    public final Function1<? super CsjAdEcpm, Unit> onShow;
    public final Function0<Unit> onClose;

    public SplashAdEventListener(
        final CSJSplashAd ad,
        final Function1<? super CsjAdEcpm, Unit> onShow,
        final Function0<Unit> onClose
    ) {
        this.ad = ad;
        this.onShow = onShow;
        this.onClose = onClose;
    }

    @Override
    public void onSplashAdShow(final CSJSplashAd splashAd) {
        // If the manager or its show info is null, CsjAdEcpm gets three nulls, so onShow still
        // fires once per show.
        final MediationBaseManager mediationManager = ad.getMediationManager();
        final MediationAdEcpmInfo ecpmInfo = mediationManager != null
            ? mediationManager.getShowEcpm()
            : null;
        final CsjAdEcpm result = new CsjAdEcpm(
            ecpmInfo != null ? ecpmInfo.getEcpm() : null,
            ecpmInfo != null ? ecpmInfo.getSdkName() : null,
            ecpmInfo != null ? ecpmInfo.getSlotId() : null
        );
        onShow.invoke(result);
    }

    @Override
    public void onSplashAdClick(final CSJSplashAd splashAd) {
    }

    @Override
    public void onSplashAdClose(final CSJSplashAd splashAd, final int closeType) {
        onClose.invoke();
    }
}
