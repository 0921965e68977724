/*
 * Exposes a UnifiedBannerView to a mediation layer through the Bridge interface, turning each
 * integer operation code into one action or query on the view. call converts the incoming ValueSet
 * to a SparseArray and hands it to applyFunction, which reads its arguments by integer key.
 * Operation 40009 stores the caller's listener in callback. Every other branch reads bannerView
 * once and tolerates it being null, answering with a fallback value or doing nothing.
 */
package app.splash;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBridgeWrapper;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterValueSetBuilder;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationValueUtil;
import com.qq.e.ads.banner2.UnifiedBannerView;

import ad.task.LossReasonParser;

import app.telemetry.FileUtils;

import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

public final class BannerBridge extends AdnAdapterBaseFunction implements Bridge {

    public Function callback;
    public UnifiedBannerView bannerView;

    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        return (T) applyFunction(i, AdnAdapterValueSetBuilder.converToSparseArray(valueSet), cls);
    }

    @Override
    public final Object applyFunction(int i, SparseArray sparseArray, Class cls) {
        // Each branch below checks this local copy for null rather than the field.
        UnifiedBannerView unifiedBannerView = this.bannerView;

        if (i == 40035) {
            return unifiedBannerView;
        }

        // Starts true; 40010 clears it when the view is missing or reports itself invalid, so a
        // null view answers false.
        boolean z = true;
        if (i == 40010) {
            if (unifiedBannerView == null || !unifiedBannerView.isValid()) {
                z = false;
            }

            FileUtils.log();
            return Boolean.valueOf(z);
        }

        if (i == 40011) {
            FileUtils.log();
            if (unifiedBannerView != null) unifiedBannerView.destroy();
            return null;
        }

        if (i == 40013) {
            // The price comes from key 50007, with 0 as the fallback value passed to objectValue.
            int intValue = MediationValueUtil.objectValue(sparseArray.get(50007), Integer.class, 0).intValue();
            FileUtils.log();
            if (unifiedBannerView != null) unifiedBannerView.sendWinNotification(intValue);
            return null;
        }

        if (i == 40014) {
            Map<String, Object> map = MediationValueUtil.objectValue(sparseArray.get(50010), Map.class, null);
            Objects.toString(map);
            FileUtils.log();

            if (map == null || unifiedBannerView == null) return null;

            // Only a positive parsed reason is reported: a parse result of 2 sends
            // sendLossNotification(0, 2, null), while 0 or less sends nothing.
            int a = LossReasonParser.parse(map.get("bidding_lose_reason"));
            if (a > 0) unifiedBannerView.sendLossNotification(0, a, null);
            return null;
        }

        if (i == 40009) {
            callback = AdnAdapterBridgeWrapper.covertToFunction(MediationValueUtil.objectValue(sparseArray.get(50009), Object.class, null));
            return null;
        }

        if (i == 40015) {
            Map<String, Object> extraInfo = unifiedBannerView != null ? unifiedBannerView.getExtraInfo() : null;
            Objects.toString(extraInfo);
            FileUtils.log();
            return extraInfo;
        }

        if (i == 40003) {
            // Yields -1 instead of a price when no view is held.
            int ecpm = unifiedBannerView != null ? unifiedBannerView.getECPM() : -1;
            FileUtils.log();
            return ecpm;
        }

        if (i == 40004) {
            // An empty string stands in for the level when no view is held.
            String ecpmLevel = unifiedBannerView != null ? unifiedBannerView.getECPMLevel() : "";
            FileUtils.log();
            return ecpmLevel;
        }

        // Any other operation code returns null without touching the view.
        return null;
    }

    @Override
    public final com.bykv.vk.openvk.api.proto.ValueSet values() {
        return null;
    }

    @Override
    public final SparseArray get() {
        return null;
    }
}
