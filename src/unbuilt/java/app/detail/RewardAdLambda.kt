package app.detail

import ads.RewardAdCallbacks
import ads.RewardAdResult
import co.touchlab.kermit.Logger
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener

// kind 0 wires the reward ad callbacks; any other kind reports the shown ad.
class RewardAdLambda(private val callback: IDJXDramaUnlockListener.CustomAdCallback, private val kind: Int) : Function1<Any?, Unit> {
    /**
     * A single class serves two roles chosen by kind, so each branch casts p1 to a different type.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Throws ClassCastException if kind 0 receives anything other than a RewardAdCallbacks.
                val loader = p1 as RewardAdCallbacks
                // Kind 1 here makes the data source report the shown ad through the same callback.
                loader.onShow = RewardAdLambda(callback, 1)
                loader.onReward = androidx.navigation.serialization.b(callback, 4)
                loader.onError = androidx.compose.runtime.snapshots.d_2(callback, 12)
            }
            else -> {
                val result = p1 as RewardAdResult?
                val message = result?.message ?: ""
                callback.onShow(message)
                Logger.d("激励解锁: $result")
            }
        }
    }
}
