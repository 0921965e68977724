/*
 * Builds a KsScene from a mediation slot value set and asks the Ks SDK load manager for ads.
 * Express slots use loadConfigFeedAd with a FeedAdLoadListener. Other slots use loadNativeAd with
 * a NativeAdLoadListener, after an optional rotate setting. Each listener gets this loader, the
 * adapter, the context and the value set.
 */
package ks.adapter;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.NativeAdExtraData;

import java.util.Map;

public final class KsAdLoader {
    public boolean loaded;

    /**
     * 加载快手广告，区分模板样式与自渲染
     */
    public final void loadAd(Context context, MediationAdSlotValueSet valueSet, final KsNativeLoader loadAdapter) {
        long ksPosId;
        // If the slot id cannot be converted to a long, the conversion throws, the adapter is told
        // of failure with code 80001, and no request is made.
        try {
            ksPosId = Long.valueOf(valueSet.getADNId());
        } catch (Exception e) {
            loadAdapter.notifyAdFailed(80001, "代码位不合法");
            return;
        }

        KsScene.Builder sceneBuilder = new KsScene.Builder(ksPosId);

        // 配置广告数量
        int count = valueSet.getAdCount();
        sceneBuilder = sceneBuilder.adNum(count);

        // 设置广告宽度
        if (context != null) {
            //屏幕宽度，单位px（像素）
            int width = context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
            // Width precedence is an explicit pixel width, then the expected width in dp converted
            // to px, and otherwise the screen width. With a null context the scene gets no width.
            if (valueSet.getWidth() != 0) {
                //获取设置的广告宽度，单位px（像素）
                width = valueSet.getWidth();
            } else if (valueSet.getExpressWidth() != 0) {
                //如果用户未设置具体的宽度值（单位px），还需要根据是否设置了期望宽度，单位dp
                float density = context.getResources().getDisplayMetrics().density;
                // The +0.5 makes the int cast round rather than truncate. For example, 101 dp at
                // density 2.75 gives 277.75 + 0.5 = 278.25, which becomes 278, where a plain cast
                // would give 277.
                width = (int) (valueSet.getExpressWidth() * density + 0.5f);
            }
            sceneBuilder = sceneBuilder.width(width);
        }

        if (valueSet.isExpress()) {//模板样式
            final KsScene scene = sceneBuilder
                .build();
            KsLoadManager loadManager = KsAdSDK.getLoadManager();
            // When the SDK returns no load manager, no request is sent and this method makes no
            // adapter callback.
            if (null != loadManager) {
                loadManager.loadConfigFeedAd(scene, new FeedAdLoadListener(this,
                    loadAdapter, context, valueSet));
            }
        } else {//自渲染
            Map<String, Object> adExtraData = valueSet.getExtraObject();
            if (adExtraData != null) {
                Object ksEnableRotateObj = adExtraData.get("ksEnableRotate");
                try {
                    // Only a Boolean value applies the rotate setting. A missing key or a value of
                    // another type leaves the scene without native extra data.
                    if (ksEnableRotateObj instanceof Boolean) {
                        boolean enableRotate = (boolean) ksEnableRotateObj;
                        NativeAdExtraData nativeAdExtraData = new NativeAdExtraData()
                                 .setEnableRotate(enableRotate);//设置是否支持旋转
                        sceneBuilder.setNativeAdExtraData(nativeAdExtraData);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            final KsScene scene = sceneBuilder
                .build();
            KsLoadManager loadManager = KsAdSDK.getLoadManager();
            if (null != loadManager) {
                loadManager.loadNativeAd(scene, new NativeAdLoadListener(this,
                    loadAdapter, context, valueSet));
            }
        }
    }
}
