/*
 * Adapts a GDT RewardVideoAD, held in the public field ad, to the mediation bridge: call turns a
 * ValueSet into a SparseArray and hands it to applyFunction, which picks an operation by its
 * integer code. Read operations return the price (40003), price level (40004), validity (40010),
 * whether the ad is gone (40012) and extra info (40015). Write operations set the bid price
 * (40007), send win or loss notices (40013, 40014), show the ad (40008), store a callback (40009)
 * or drop the ad (40011). Every operation checks ad for null first, so before ad is assigned or
 * after 40011 each returns a default or does nothing.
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
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import logging.Logger;
import ad.task.LossReasonParser;

import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

public final class FullScreenVideoFunction extends AdnAdapterBaseFunction implements Bridge {

    /**
     * The only assignment to this field in this class is the clear done by 40011, after which
     * 40012 reports true.
     */
    public RewardVideoAD ad;
    /**
     * Stored by operation 40009 from the object under key 50009; nothing in this class reads it.
     */
    public Function callback;

    @Override
    public final SparseArray get() {
        return null;
    }

    @Override
    public final ValueSet values() {
        return null;
    }

    @Override
    public final Object applyFunction(int param1, SparseArray params, Class tClass) {
        // With no ad, 40003 returns -1 rather than 0, so callers can tell "no ad" from a zero
        // price.
        int price = -1;
        if (param1 == 40003) {
            // The field is copied to a local so the null check and the call use the same
            // reference.
            LiteAbstractAD ad = this.ad;
            if (ad != null) {
                price = ad.getECPM();
            }
            Logger.log();
            return price;
        } else if (param1 == 40007) {
            if (this.ad != null) {
                // The price comes from key 50007, with 0 as the fallback value, and is forwarded
                // only when an ad exists.
                final int priceCents = MediationValueUtil.objectValue(params.get(50007), Integer.class, Integer.valueOf(0));
                Logger.log();
                final RewardVideoAD ad = this.ad;
                if (ad != null) {
                    ad.setBidECPM(priceCents);
                }
            }
            return null;
        } else if (param1 == 40004) {
            // 40004 returns an empty string when there is no ad.
            String priceLevel = "";
            LiteAbstractAD ad = this.ad;
            if (ad != null) {
                priceLevel = ad.getECPMLevel();
            }
            Logger.log();
            return priceLevel;
        } else if (param1 == 40008) {
            // The activity comes from key 50008; showing needs both an ad and an activity, and
            // otherwise the call quietly does nothing.
            Activity mianAttachActivity = MediationValueUtil.objectValue(params.get(50008), Activity.class, null);
            if (this.ad != null && mianAttachActivity != null) {
                mianAttachActivity.toString();
                Logger.log();
                this.ad.showAD(mianAttachActivity);
            }
            return null;
        } else if (param1 == 40009) {
            callback = AdnAdapterBridgeWrapper.covertToFunction(MediationValueUtil.objectValue(params.get(50009), Object.class, null));
            return null;
        } else if (param1 == 40010) {
            boolean result = false;
            LiteAbstractAD ad = this.ad;
            if (ad != null) {
                result = ad.isValid();
            }
            Logger.log();
            return result;
        } else if (param1 == 40011) {
            // Release only drops the reference; no method is called on the ad itself.
            Logger.log();
            if (this.ad != null) {
                this.ad = null;
            }
            return null;
        } else if (param1 == 40012) {
            boolean result = false;
            // True exactly when ad is null, so it holds both before an ad is assigned and after
            // 40011.
            if (this.ad == null) {
                result = true;
            }
            Logger.log();
            return result;
        } else if (param1 == 40013) {
            final int priceCents = MediationValueUtil.objectValue(params.get(50007), Integer.class, Integer.valueOf(0));
            Logger.log();
            final LiteAbstractAD ad = this.ad;
            if (ad != null) {
                ad.sendWinNotification(priceCents);
            }
            return null;
        } else if (param1 == 40014) {
            // The loss notice is sent only when the map under key 50010 exists, an ad exists and
            // the parsed "bidding_lose_reason" is above 0; a parsed 0 sends nothing.
            Map ecpm = MediationValueUtil.objectValue(params.get(50010), Map.class, null);
            Objects.toString(ecpm);
            Logger.log();
            int losReason = 0;
            if (ecpm != null) {
                LiteAbstractAD ad = this.ad;
                if (ad != null) {
                    losReason = LossReasonParser.parse(ecpm.get("bidding_lose_reason"));
                    if (losReason > 0) {
                        ad.sendLossNotification(0, losReason, null);
                    }
                }
            }
            return null;
        } else if (param1 == 40015) {
            Map map = null;
            LiteAbstractAD ad = this.ad;
            if (ad != null) {
                // 40015 returns null when there is no ad.
                map = ad.getExtraInfo();
            }
            Objects.toString(map);
            Logger.log();
            return map;
        } else {
            return null;
        }
    }

    @Override
    public <T> T call(int i1, ValueSet parms, Class<T> tClass) {
        // The cast to T is unchecked, so if tClass does not match the returned type, the
        // ClassCastException appears at the caller's assignment and not here.
        return (T) applyFunction(i1, AdnAdapterValueSetBuilder.converToSparseArray(parms), tClass);
    }
}
