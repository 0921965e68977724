package ads

import android.os.Bundle
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import kotlin.jvm.internal.Ref

/**
 * 激励视频交互监听（CSJ）：
 * - onAdShow()：提供 CsjAdEcpm（含 eCPM/SdkName/SlotId）给业务
 * - onAdClose()：若未获得奖励，通过 onReward 返回 (false, -1, null)
 * - onRewardArrived(...)：记录是否可获得奖励并通过 onReward 回传
 * - onSkippedVideo()：标记未奖励并通过 onReward 返回 (false, -1, null)
 * - onVideoError()：通过 onError(-1, reason) 上报
 * - 其余回调留空
 */
class RewardVideoInteractionListener(
    private val ad: TTRewardVideoAd,
    private val callbacks: RewardAdCallbacks,
    private val rewarded: Ref.BooleanRef
) : TTRewardVideoAd.RewardAdInteractionListener {
    private var skipReported = false

    override fun onAdShow() {
        // If mediationManager or showEcpm is null, the callback still fires, with all three
        // CsjAdEcpm fields null.
        val ecpmBean = ad.mediationManager?.showEcpm
        val result = CsjAdEcpm(
            ecpm = ecpmBean?.ecpm,
            sdkName = ecpmBean?.sdkName,
            slotId = ecpmBean?.slotId
        )
        callbacks.onShow?.invoke(result)
    }

    override fun onAdVideoBarClick() {}
    override fun onSkippedVideo() {
        rewarded.element = false
        skipReported = true
        callbacks.onReward?.invoke(false, -1, null)
    }

    /**
     * Failure is reported only when no granted reward was recorded and a skip has not already
     * reported it. A close after a granted reward sends nothing more.
     */
    override fun onAdClose() {
        if (!rewarded.element && !skipReported) {
            callbacks.onReward?.invoke(false, -1, null)
        }
    }

    override fun onVideoComplete() {}
    override fun onVideoError() {
        callbacks.onError?.invoke(-1, "onVideoError")
    }

    override fun onRewardArrived(isReward: Boolean, rewardType: Int, extraInfo: Bundle?) {
        // onAdClose reads this stored flag later, so it must be set before the close arrives.
        rewarded.element = isReward
        callbacks.onReward?.invoke(isReward, rewardType, extraInfo)
    }

    override fun onRewardVerify(
        rewardVerify: Boolean,
        rewardAmount: Int,
        rewardName: String?,
        errorCode: Int,
        errorMsg: String?
    ) {
    }
}
