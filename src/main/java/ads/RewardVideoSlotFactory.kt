/*
 * Builds the reward-video AdSlot with a fixed code ID, orientation 1 and an unmuted mediation
 * slot.
 */
package ads

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

/**
 * 激励视频 AdSlot 构造：
 * - createSlot() 使用固定广告位，不静音
 */
object RewardVideoSlotFactory {
    fun createSlot(): AdSlot {
        // Each call builds a new AdSlot that does not depend on the caller.
        return AdSlot.Builder()
            .setCodeId("103617815")
            .setOrientation(1)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMuted(false)
                    .build()
            )
            .build()
    }
}
