/*
 * Handles reward-video load results. When an ad is cached and ready, it attaches a
 * RewardVideoInteractionListener and shows the ad on the given activity. Load errors and not-ready
 * ads go to callbacks.onError. A null cached ad reports nothing. The ad-load callback and the
 * no-argument cached callback do nothing, so showing waits for the cached ad.
 */
package ads

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import kotlin.jvm.internal.Ref

/**
 * 激励视频加载监听：
 * - onRewardVideoCached(TTRewardVideoAd?) 广告缓存完成且已就绪时设置互动监听并展示
 * - 加载出错时通过 callbacks.onError(code, message) 通知；未就绪时为 (-1, message)
 */
class RewardVideoLoadListener(
    private val callbacks: RewardAdCallbacks,
    private val activity: Activity
) : TTAdNative.RewardVideoAdListener {

    override fun onError(code: Int, message: String?) {
        callbacks.onError?.invoke(code, message)
    }

    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {}

    override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
        // A new flag for each cached ad keeps one ad's reward state from carrying over to the
        // next; the interaction listener both sets and reads it.
        val rewarded = Ref.BooleanRef()
        if (null != ad) {
            val isReady = ad.mediationManager.isReady
            if (isReady) {
                // The listener is attached before showRewardVideoAd, so the show callbacks go to
                // it.
                ad.setRewardAdInteractionListener(
                    RewardVideoInteractionListener(
                        ad,
                        callbacks,
                        rewarded))
                ad.showRewardVideoAd(activity)
            } else {
                callbacks.onError?.invoke(-1, "RewardVideo is not ready")
            }
        }
    }

    override fun onRewardVideoCached() {}
}
