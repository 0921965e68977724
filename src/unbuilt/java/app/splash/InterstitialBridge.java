/*
 * Exposes a loaded interstitial ad to the mediation bridge protocol for querying, showing, bidding
 * and teardown. call converts the value set to a sparse array, applyFunction dispatches on the
 * type code, and its result is returned to the caller cast to the requested type. Every branch
 * reads the interstitialAd field, which is not assigned here except to null by type 40011; while
 * it is null, getters return fixed fallbacks and actions do nothing.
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

import app.telemetry.FileUtils;
import ad.task.LossReasonParser;
import ad.gdt.GdtAdAdapter;
import app.ads.gdt.MultiAdHandler;

import java.util.Map;
import java.util.function.Function;

public final class InterstitialBridge extends AdnAdapterBaseFunction implements Bridge {
    /**
     * Set only by type 40009 from the caller's parameter; replaced on each such call.
     */
    public Function callback;
    public UnifiedInterstitialAD interstitialAd;

    @Override
    public final Object applyFunction(int type, SparseArray parameter, Class valueType) {
        // With no ad the getters fall back to null extra info here, -1 ECPM, an empty ECPM level
        // and pattern type 0.
        if (type == 40015) {
            UnifiedInterstitialAD ad = this.interstitialAd;
            Map extraInfo = ad != null ? ad.getExtraInfo() : null;
            FileUtils.trace();
            return extraInfo;
        }
        if (type == 40003) {
            UnifiedInterstitialAD ad = this.interstitialAd;
            int ecpm = ad != null ? ad.getECPM() : -1;
            FileUtils.trace();
            return Integer.valueOf(ecpm);
        }
        if (type == 40004) {
            UnifiedInterstitialAD ad = this.interstitialAd;
            String ecpmLevel = ad != null ? ad.getECPMLevel() : "";
            FileUtils.trace();
            return ecpmLevel;
        }
        if (type == 40021) {
            UnifiedInterstitialAD ad = this.interstitialAd;
            int patternType = ad != null ? ad.getAdPatternType() : 0;
            FileUtils.trace();
            return Integer.valueOf(patternType);
        }
        if (type == 40022) {
            FileUtils.trace();
            UnifiedInterstitialAD ad = this.interstitialAd;
            if (ad != null) {
                // The listener is built per call and only when an ad exists.
                ad.setMediaListener(new MultiAdHandler(this, 18));
            }
            return null;
        }
        if (type == 40023) {
            FileUtils.trace();
            UnifiedInterstitialAD ad = this.interstitialAd;
            if (ad != null) {
                ad.setRewardListener(new GdtAdAdapter(this, 13));
            }
            return null;
        }
        if (type == 40008) {
            Activity activity = MediationValueUtil.objectValue(parameter.get(50008), Activity.class, null);
            // Showing needs both the ad and an Activity from the parameters; if either is missing
            // nothing happens and no error is reported.
            if (this.interstitialAd != null && activity != null) {
                FileUtils.trace();
                this.interstitialAd.showFullScreenAD(activity);
            }
            return null;
        }
        if (type == 40009) {
            Object callbackValue = MediationValueUtil.objectValue(parameter.get(50009), Object.class, null);
            this.callback = AdnAdapterBridgeWrapper.covertToFunction(callbackValue);
            return null;
        }
        if (type == 40010) {
            UnifiedInterstitialAD ad = this.interstitialAd;
            Boolean valid = ad != null ? Boolean.valueOf(ad.isValid()) : Boolean.FALSE;
            FileUtils.trace();
            return valid;
        }
        if (type == 40011) {
            FileUtils.trace();
            UnifiedInterstitialAD ad = this.interstitialAd;
            if (ad != null) {
                // Destroying also clears the field, which is what type 40012 reports as destroyed;
                // a second destroy finds null and does nothing.
                ad.destroy();
                this.interstitialAd = null;
            }
            return null;
        }
        if (type == 40012) {
            // Reports destroyed whenever the ad is null, so a bridge whose ad was never set also
            // reads as destroyed.
            Boolean isDestroyed = Boolean.valueOf(this.interstitialAd == null);
            FileUtils.trace();
            return isDestroyed;
        }
        if (type == 40013) {
            // Price defaults to 0 when absent, and the win notification is sent with that value.
            int price = MediationValueUtil.objectValue(parameter.get(50007), Integer.class, 0).intValue();
            FileUtils.trace();
            if (this.interstitialAd != null) {
                this.interstitialAd.sendWinNotification(price);
            }
            return null;
        }
        if (type == 40014) {
            Map extraParams = MediationValueUtil.objectValue(parameter.get(50010), Map.class, null);
            FileUtils.trace();
            if (extraParams != null && this.interstitialAd != null) {
                // Only a positive parsed reason is reported; a zero or negative result, or missing
                // extras, sends no loss notification. The first argument is always 0 and the third
                // null.
                int reason = LossReasonParser.parse(extraParams.get("bidding_lose_reason"));
                if (reason > 0) {
                    this.interstitialAd.sendLossNotification(0, reason, null);
                }
            }
        }
        return null;
    }

    @Override // com.bykv.vk.openvk.api.proto.Bridge
    public <T> T call(int type, ValueSet values, Class<T> returnType) {
        return (T) applyFunction(type, AdnAdapterValueSetBuilder.converToSparseArray(values), returnType);
    }

    @Override // com.bykv.vk.openvk.api.proto.Bridge
    public final SparseArray get() {
        return null;
    }

    @Override // com.bykv.vk.openvk.api.proto.Bridge
    public final ValueSet values() {
        return null;
    }
}
