/* Stand-in for the CSJ ad SDK's mediation request part (see com.bytedance.sdk.openadsdk.TTAdSdk). */
package com.bytedance.sdk.openadsdk.mediation.ad;

public final class MediationAdSlot {
    private boolean muted;
    private MediationSplashRequestInfo splashRequestInfo;

    private MediationAdSlot() {}

    public static final class Builder {
        private final MediationAdSlot slot = new MediationAdSlot();

        /**
         * Stored but never read here; the SDK mutes the ad's sound.
         */
        public Builder setMuted(boolean muted) { slot.muted = muted; return this; }

        public Builder setMediationSplashRequestInfo(MediationSplashRequestInfo info) { slot.splashRequestInfo = info; return this; }

        public MediationAdSlot build() { return slot; }
    }
}
