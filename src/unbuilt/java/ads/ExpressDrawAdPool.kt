/*
 * Keeps a shared queue of express draw ads in unsynchronized fields. takeAd returns the value of
 * adQueue.k(). When the queue is low, takeAd also requests three more ads, and
 * DrawAdPreloadListener receives them.
 */
package ads

import android.app.Activity
import app.reflect.AppLogUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

/**
 * 竖版 Draw 信息流广告缓存池：
 * - 提前请求并缓存多个广告实例
 * - [takeAd] 取一个；不足时后台补货
 */
object ExpressDrawAdPool {
    @JvmField val adQueue = kotlin.collections.q<TTNativeExpressAd>()
    @JvmField var isLoading = false
    @JvmField var isCached = false

    /**
     * 获取一个已缓存的 Draw 广告，没有缓存时返回 null；不足时触发后台补货
     */
    fun takeAd(activity: Activity): TTNativeExpressAd? {
        val ttNativeExpressAd = adQueue.k()
        // The size is checked after k(). A queue of size 1 with both flags false sends a request;
        // a queue of size 2 does not.
        if (adQueue.size() <= 1 && !isLoading && !isCached) {
            // Set before the request, so later calls skip a second refill.
            isLoading = true
            val ttAdNative = TTAdSdk.getAdManager().createAdNative(activity)
            // The width is the first value from getScreenSize, and the height is 0f.
            val expectedWidth = AppLogUtils.getScreenSize(activity).first.toFloat()
            val slot = AdSlot.Builder()
                .setCodeId("962464028")
                .setExpressViewAcceptedSize(expectedWidth, 0f)      // 传入计算得到的 expectedWidth
                .setImageAcceptedSize(1080, 1920)                   // 期望的素材尺寸
                .setAdCount(3)
                .build()

            ttAdNative.loadExpressDrawFeedAd(slot, DrawAdPreloadListener())
        }
        // The value from k() is returned whether or not a refill started.
        return ttNativeExpressAd
    }
}
