/*
 * Wraps a loaded GDT unified interstitial ad so the mediation layer can query and control it
 * through integer method codes. The call method converts the incoming ValueSet to a SparseArray
 * and hands it to applyFunction, which picks a branch by code and reads its arguments from fixed
 * SparseArray keys. The interstitialAd field is the only shared state, and every branch checks it
 * for null and falls back to a neutral value (-1, "", false, 0 or null). After the destroy code
 * runs, the field is null, so the destroyed query reports true and every other code returns those
 * fallbacks.
 */
package app.splash;

import android.app.Activity;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBridgeWrapper;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterValueSetBuilder;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationValueUtil;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import ad.task.LossReasonParser;
import app.telemetry.FileUtils;

import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

public final class GdtInterstitialBridge extends AdnAdapterBaseFunction implements Bridge {

    /**
     * Set by method code 40009 from the object at key 50009, after AdnAdapterBridgeWrapper
     * converts it; each 40009 call replaces the previous value.
     */
    public Function callback;
    /**
     * Assigned from outside this class; only the 40011 branch sets it back to null, and the 40012
     * query is answered from exactly that null check.
     */
    public UnifiedInterstitialAD interstitialAd;

    @Override
    public final Object applyFunction(int methodCode, SparseArray values, Class type) {
        if (methodCode == 40003) {
            // Copying the field into a local means the null check and getECPM use the same
            // reference even if the field is cleared in between; with no ad the result is -1.
            UnifiedInterstitialAD ad = interstitialAd;
            int ecpm = ad != null ? ad.getECPM() : -1;
            FileUtils.trace();
            return ecpm;
        } else if (methodCode == 40004) {
            UnifiedInterstitialAD ad = interstitialAd;
            String ecpmLevel = ad != null ? ad.getECPMLevel() : "";
            FileUtils.trace();
            return ecpmLevel;
        } else if (methodCode == 40008) {
            // The Activity comes from key 50008 with a null default, so if it is missing, show is
            // never called and the branch just returns null.
            Activity activity = (Activity) MediationValueUtil.objectValue(values.get(50008), Activity.class, null);
            if (interstitialAd != null && activity != null) {
                activity.toString();
                FileUtils.trace();
                interstitialAd.show(activity);
            }
            return null;
        } else if (methodCode == 40009) {
            callback = AdnAdapterBridgeWrapper.covertToFunction(MediationValueUtil.objectValue(values.get(50009), Object.class, null));
            return null;
        } else if (methodCode == 40010) {
            boolean valid = interstitialAd != null && interstitialAd.isValid();
            FileUtils.trace();
            return valid;
        } else if (methodCode == 40011) {
            FileUtils.trace();
            UnifiedInterstitialAD ad = interstitialAd;
            if (ad != null) {
                ad.destroy();
                // Clearing the reference makes a second 40011 a no-op instead of a second destroy,
                // and it turns 40012 true.
                interstitialAd = null;
            }
            return null;
        } else if (methodCode == 40012) {
            boolean destroyed = interstitialAd == null;
            FileUtils.trace();
            return destroyed;
        } else if (methodCode == 40013) {
            // When key 50007 holds nothing, the price defaults to 0, and 0 is still sent as a win
            // notification if an ad is held.
            int winPrice = MediationValueUtil.objectValue(values.get(50007), Integer.class, 0).intValue();
            FileUtils.trace();
            UnifiedInterstitialAD ad = interstitialAd;
            if (ad != null) {
                ad.sendWinNotification(winPrice);
                return null;
            }
            return null;
        } else if (methodCode == 40014) {
            Map<String, Object> lossParams = (Map<String, Object>) MediationValueUtil.objectValue(values.get(50010), Map.class, null);
            Objects.toString(lossParams);
            FileUtils.trace();
            if (lossParams == null || interstitialAd == null) {
                return null;
            } else {
                int lossReasonInt = LossReasonParser.parse(lossParams.get("bidding_lose_reason"));
                // Only a positive parsed reason is reported; for example, a reason parsed as 0 or
                // a negative value sends no loss notification at all.
                if (lossReasonInt <= 0) {
                    return null;
                } else {
                    interstitialAd.sendLossNotification(0, lossReasonInt, null);
                    return null;
                }
            }
        } else if (methodCode == 40015) {
            Map extraInfo = interstitialAd != null ? interstitialAd.getExtraInfo() : null;
            Objects.toString(extraInfo);
            FileUtils.trace();
            return extraInfo;
        } else if (methodCode == 40021) {
            int adPatternType = interstitialAd != null ? interstitialAd.getAdPatternType() : 0;
            FileUtils.trace();
            return adPatternType;
        } else {
            return null;
        }
    }

    @Override
    public <T> T call(int methodCode, ValueSet value, Class<T> returnType) {
        // The cast to T is unchecked, so returnType must match what the branch returns: Integer
        // for 40003, String for 40004, Boolean for 40010, Map for 40015. Otherwise the caller gets
        // a ClassCastException when it uses the result.
        return (T) applyFunction(methodCode, AdnAdapterValueSetBuilder.converToSparseArray(value), returnType);
    }

    @Override
    public final SparseArray get() {
        // This bridge exposes no values of its own, so get and values return null.
        return null;
    }

    @Override
    public final ValueSet values() {
        return null;
    }

}
