/*
 * Stand-in for the CSJ ad SDK's reward video ad (see TTAdSdk). Showing puts a coloured "AD" box
 * over the activity and reports: shown, video complete, reward verified, reward arrived (with the
 * slot's reward name and amount), closed. An ad shows once; without an activity it reports a
 * video error.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public final class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onSkippedVideo();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }

    private static final int COLOR = 0xFFE67E22;

    private final AdSlot slot;
    private RewardAdInteractionListener listener;
    private boolean shown;

    private final MediationBaseManager mediationManager = new MediationBaseManager() {
        @Override
        public boolean isReady() {
            return !shown;
        }

        @Override
        public MediationAdEcpmInfo getShowEcpm() {
            return StandIn.ecpm(slot);
        }
    };

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (activity == null || shown) {
            StandIn.main().post(() -> { if (listener != null) listener.onVideoError(); });
            return;
        }
        shown = true;
        Bundle extra = new Bundle();
        extra.putString("reward_extra_key_reward_name", slot.rewardName);
        extra.putInt("reward_extra_key_reward_amount", slot.rewardAmount);
        // Skip and bar clicks are never reported here, unlike the SDK.
        StandIn.present(activity, COLOR,
                () -> { if (listener != null) listener.onAdShow(); },
                () -> { if (listener != null) listener.onVideoComplete(); },
                () -> { if (listener != null) listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName, 0, null); },
                () -> { if (listener != null) listener.onRewardArrived(true, 0, extra); },
                () -> { if (listener != null) listener.onAdClose(); });
    }
}
