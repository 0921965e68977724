/* Stand-in for the CSJ ad SDK's mediation manager of an ad (see com.bytedance.sdk.openadsdk.TTAdSdk). */
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {
    /** Whether the ad can still be shown. */
    boolean isReady();

    /** The eCPM of the ad being shown. */
    MediationAdEcpmInfo getShowEcpm();
}
