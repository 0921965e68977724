/* Stand-in for the short-drama SDK (com.bytedance.sdk.djx), which no registry serves; written from the app's calls, not from the vendor's code (see DJXSdk). */
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;

import java.util.Map;

/**
 * The unlock flow of a locked episode: unlockFlowStart (the app answers with onConfirm), then
 * showCustomAd (the app shows its ad and reports the reward), then unlockFlowEnd with a null status
 * when the episodes were unlocked, else the reason.
 */
public interface IDJXDramaUnlockListener {
    enum UnlockErrorStatus {
        /** The app answered without an unlock. */
        CANCEL,
        /** The app's ad failed. */
        AD_ERROR,
        /** The ad ended without a verified reward. */
        REWARD_NOT_VERIFIED
    }

    interface UnlockCallback {
        void onConfirm(DJXDramaUnlockInfo info);
    }

    interface CustomAdCallback {
        void onShow(String ecpm);

        void onRewardVerify(DJXRewardAdResult result);

        void onError();
    }

    void unlockFlowStart(DJXDrama drama, UnlockCallback callback, Map<String, Object> map);

    void showCustomAd(DJXDrama drama, CustomAdCallback callback);

    void unlockFlowEnd(DJXDrama drama, UnlockErrorStatus status, Map<String, Object> map);
}
