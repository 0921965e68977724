/*
 * Builds a mediated splash request from fixed strings passed to the superclass constructor, so
 * every instance carries the same values.
 */
package ads;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;

/**
 * Pangle 开屏广告请求信息
 */
public final class PangleSplashRequestInfo extends MediationSplashRequestInfo {
    public PangleSplashRequestInfo() {
        super("pangle", "YOUR_SLOT_ID", "YOUR_APP_ID", "");
    }
}
