/*
 * Forwards a shown splash ad's events to three callbacks. Show builds CsjAdEcpm from the event
 * ad's mediation eCPM info, checking for null at each step, and click forwards directly. Close
 * clears the shared SplashAdHolder.currentAd before invoking onClose.
 */
package ads;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 开屏广告展示监听器
 */
public final class SplashShowListener implements CSJSplashAd.SplashAdListener {
    public final Function1<? super CsjAdEcpm, Unit> onShow;
    public final Function0<Unit> onClick;
    public final Function0<Unit> onClose;

    public SplashShowListener(
        final Function1<? super CsjAdEcpm, Unit> onShow,
        final Function0<Unit> onClick,
        final Function0<Unit> onClose
    ) {
        this.onShow = onShow;
        this.onClick = onClick;
        this.onClose = onClose;
    }

    @Override
    public void onSplashAdShow(final CSJSplashAd splashAd) {
        // Unlike SplashAdEventListener, the ad comes from the event argument; a null ad just
        // yields a CsjAdEcpm of three nulls, and onShow still fires.
        final MediationBaseManager mediationManager = splashAd != null ? splashAd.getMediationManager() : null;
        final MediationAdEcpmInfo ecpmInfo = mediationManager != null ? mediationManager.getShowEcpm() : null;
        final CsjAdEcpm result = new CsjAdEcpm(
            ecpmInfo != null ? ecpmInfo.getEcpm() : null,
            ecpmInfo != null ? ecpmInfo.getSdkName() : null,
            ecpmInfo != null ? ecpmInfo.getSlotId() : null
        );
        onShow.invoke(result);
    }

    @Override
    public void onSplashAdClick(final CSJSplashAd splashAd) {
        onClick.invoke();
    }

    @Override
    public void onSplashAdClose(final CSJSplashAd splashAd, final int closeType) {
        // The clearing happens for every closeType, so after any close later reads of currentAd
        // see null until a new render stores one.
        SplashAdHolder.currentAd = null;
        onClose.invoke();
    }
}
