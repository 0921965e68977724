/*
 * Applies the same integer-coded bridge to a native express ad view. call converts the ValueSet
 * and returns the result of applyFunction to the caller. Price, level, pattern, title and
 * description are read from the view's bound AdData rather than from the view itself. Other code
 * assigns nativeExpressAd; type 40009 sets callback and type 40011 sets destroyed.
 */
package app.splash;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBridgeWrapper;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterValueSetBuilder;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationValueUtil;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;

import ad.task.LossReasonParser;
import app.telemetry.FileUtils;
import deviceid2.DeviceIdProvider;

import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

public final class NativeExpressAdBridge extends AdnAdapterBaseFunction implements Bridge {
    /**
     * Type 40011 destroys this view but keeps the reference, so later branches still reach the
     * destroyed object.
     */
    public NativeExpressADView nativeExpressAd;
    public Function callback;
    public volatile boolean destroyed;

    @Override
    public <T> T call(int type, ValueSet valueSet, Class<T> tClass) {
        return (T) applyFunction(type, AdnAdapterValueSetBuilder.converToSparseArray(valueSet), tClass);
    }

    @Override
    public final Object applyFunction(int type, SparseArray value, Class valueType) {
        if (type == 40003) {
            // There are two null fallbacks here: if either the view or its bound data is missing,
            // the result is 0.
            final AdData boundData = nativeExpressAd != null ? nativeExpressAd.getBoundData() : null;
            final int ecpm = boundData != null ? boundData.getECPM() : 0;
            FileUtils.logDebug();
            return ecpm;
        } else if (type == 40004) {
            final AdData boundData = nativeExpressAd != null ? nativeExpressAd.getBoundData() : null;
            final String ecpmlevel = boundData != null ? boundData.getECPMLevel() : "";
            FileUtils.logDebug();
            return ecpmlevel;
        } else if (type == 40021) {
            final AdData boundData = nativeExpressAd != null ? nativeExpressAd.getBoundData() : null;
            // Defaults to 4 when there is no bound data, unlike the 0 used by NativeAdDataBridge.
            final int adPatternType = boundData != null ? boundData.getAdPatternType() : 4;
            FileUtils.logDebug();
            return adPatternType;
        } else if (type == 40022) {
            FileUtils.logDebug();
            if (nativeExpressAd != null) {
                // A new DeviceIdProvider is created on each call and set as the media listener.
                nativeExpressAd.setMediaListener(new DeviceIdProvider(18));
            }
        } else if (type == 40032) {
            final AdData boundData = nativeExpressAd != null ? nativeExpressAd.getBoundData() : null;
            final String title = boundData != null ? boundData.getTitle() : "";
            FileUtils.logDebug();
            return title;
        } else if (type == 40033) {
            final AdData boundData = nativeExpressAd != null ? nativeExpressAd.getBoundData() : null;
            final String desc = boundData != null ? boundData.getDesc() : "";
            FileUtils.logDebug();
            return desc;
        } else if (type == 40034) {
            FileUtils.logDebug();
            if (nativeExpressAd != null) {
                // Rendering is requested only when a view is held; otherwise this type does
                // nothing.
                nativeExpressAd.render();
            }
        } else if (type == 40007) {
            if (nativeExpressAd != null) {
                // The bid price comes from key 50007, defaults to 0, and is read only when a view
                // is held.
                final int intValue = MediationValueUtil.objectValue(value.get(50007), Integer.class, 0);
                FileUtils.logDebug();
                nativeExpressAd.setBidECPM(intValue);
            }
        } else if (type == 40035) {
            Objects.toString(nativeExpressAd);
            FileUtils.logDebug();
            // Returns the view object itself, or null if none was assigned.
            return nativeExpressAd;
        } else if (type == 40011) {
            FileUtils.logDebug();
            // The flag is set before destroy, so type 40012 reports true even if destroy throws.
            destroyed = true;
            if (nativeExpressAd != null) {
                nativeExpressAd.destroy();
            }
        } else if (type == 40012) {
            final boolean isDestroyed = destroyed;
            FileUtils.logDebug();
            return isDestroyed;
        } else if (type == 40013) {
            // The win price defaults to 0 when key 50007 is absent.
            final int intValue2 = MediationValueUtil.objectValue(value.get(50007), Integer.class, 0);
            FileUtils.logDebug();
            if (nativeExpressAd != null) {
                nativeExpressAd.sendWinNotification(intValue2);
            }
        } else if (type == 40014) {
            final Map<String, Object> map = (Map<String, Object>) MediationValueUtil.objectValue(value.get(50010), Map.class, null);
            Objects.toString(map);
            FileUtils.logDebug();
            if (map != null && nativeExpressAd != null) {
                // A loss is reported only when the reason parsed from "bidding_lose_reason" is
                // positive. Zero or negative results send nothing.
                final int intValue3 = LossReasonParser.parse(map.get("bidding_lose_reason"));
                if (intValue3 > 0) {
                    nativeExpressAd.sendLossNotification(0, intValue3, null);
                }
            }
        } else if (type == 40009) {
            final Object object = MediationValueUtil.objectValue(value.get(50009), Object.class, null);
            // Replaces any callback stored by an earlier type 40009 call.
            callback = AdnAdapterBridgeWrapper.covertToFunction(object);
        } else if (type == 40015) {
            // Returns null, not an empty map, when no view is held.
            final Map<String, Object> extraInfo = nativeExpressAd != null ? nativeExpressAd.getExtraInfo() : null;
            Objects.toString(extraInfo);
            FileUtils.logDebug();
            return extraInfo;
        }
        return null;
    }

    /**
     * Neither get nor values exposes data; both return null.
     */
    @Override
    public final SparseArray get() {
        return null;
    }

    @Override
    public final ValueSet values() {
        return null;
    }
}
