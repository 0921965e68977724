/*
 * Wraps one NativeExpressADView from an express load; NativeExpressListener2.onADLoaded creates
 * each instance and sets owner and adView. The getters read the view's bound AdData and fall back
 * to defaults when the view or data is missing. The bidding operations go to the view cast to
 * IBidding or LADI. Click, close, exposure and render events reach this object's callback through
 * the owner's adViewMap, so they are dropped until 40009 stores a callback and after 40011 removes
 * the entry.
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
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.pi.LADI;

import app.ads.gdt.MultiAdHandler;
import ad.task.LossReasonParser;
import logging.Logger;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public final class NativeExpressFunction extends AdnAdapterBaseFunction implements Bridge {

    public NativeAdFunction owner;
    public NativeExpressADView adView;
    public Function callback;
    /**
     * Written by 40011 and read by 40012, possibly on different threads; volatile makes the write
     * visible to the reader.
     */
    public volatile boolean destroyed;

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
        // This empty string is the default for the title (40032) and is also copied as the default
        // for the price level and description.
        String titleStr = "";
        if (param1 == 40003) {
            int price = 0;
            AdData adData = null;
            NativeExpressADView adView = this.adView;
            if (adView != null) {
                adData = adView.getBoundData();
                if (adData != null) {
                    price = adData.getECPM();
                }
            }
            Logger.log();
            return price;
        } else if (param1 == 40004) {
            String priceLevel = titleStr;
            AdData adData = null;
            NativeExpressADView adView = this.adView;
            if (adView != null) {
                adData = adView.getBoundData();
                if (adData != null) {
                    priceLevel = adData.getECPMLevel();
                }
            }
            Logger.log();
            return priceLevel;
        } else if (param1 == 40021) {
            // 4 is returned when there is no view or no bound data.
            int patternType = 4;
            AdData adData = null;
            NativeExpressADView adView = this.adView;
            if (adView != null) {
                adData = adView.getBoundData();
                if (adData != null) {
                    patternType = adData.getAdPatternType();
                }
            }
            Logger.log();
            return patternType;
        } else if (param1 == 40022) {
            Logger.log();
            NativeExpressADView adView = this.adView;
            if (adView != null) {
                // The media listener is a MultiAdHandler built with this instance.
                MultiAdHandler adHandler = new MultiAdHandler(this, 21);
                adView.setMediaListener(adHandler);
            }
            return null;
        } else if (param1 == 40032) {
            NativeExpressADView adView = this.adView;
            if (adView != null) {
                AdData adData = adView.getBoundData();
                if (adData != null) {
                    titleStr = adData.getTitle();
                }
            }
            Logger.log();
            return titleStr;
        } else if (param1 == 40033) {
            String descStr = titleStr;
            AdData adData = null;
            NativeExpressADView adView = this.adView;
            if (adView != null) {
                adData = adView.getBoundData();
                if (adData != null) {
                    descStr = adData.getDesc();
                }
            }
            Logger.log();
            return descStr;
        } else if (param1 == 40034) {
            Logger.log();
            NativeExpressADView adView = this.adView;
            if (adView != null) {
                // The render outcome arrives later through the owner's express listener
                // (onRenderSuccess or onRenderFail), which finds this object through adViewMap.
                adView.render();
            }
            return null;
        } else if (param1 == 40007) {
            final NativeExpressADView view = this.adView;
            if (view != null) {
                final int priceCents = MediationValueUtil.objectValue(params.get(50007), Integer.class, Integer.valueOf(0));
                Logger.log();
                view.setBidECPM(priceCents);
            }
            return null;
        } else if (param1 == 40035) {
            Objects.toString(adView);
            Logger.log();
            // Returns the view itself, which may be null.
            return adView;
        } else if (param1 == 40011) {
            Logger.log();
            // The entry is removed from the owner's map before the view is destroyed, so later
            // listener events for this view are no longer passed to this object; the view is
            // destroyed even when the owner or its map is missing.
            destroyed = true;
            final NativeExpressADView view = this.adView;
            NativeAdFunction fn = this.owner;
            if (fn != null) {
                final ConcurrentHashMap map = fn.adViewMap;
                if (map != null) {
                    map.remove(view);
                }
            }
            if (view != null) {
                view.destroy();
            }
            return null;
        } else if (param1 == 40012) {
            Boolean result = destroyed;
            Logger.log();
            return result;
        } else if (param1 == 40013) {
            final int priceCents = MediationValueUtil.objectValue(params.get(50007), Integer.class, Integer.valueOf(0));
            Logger.log();
            // Casting null is allowed, so a missing view gives null here; a view that does not
            // implement IBidding would throw ClassCastException.
            IBidding bidAd = (IBidding) this.adView;
            if (bidAd != null) {
                bidAd.sendWinNotification(priceCents);
            }
            return null;
        } else if (param1 == 40014) {
            final Map extLoss = MediationValueUtil.objectValue(params.get(50010), Map.class, null);
            Objects.toString(extLoss);
            Logger.log();
            final IBidding bidAd = (IBidding) this.adView;
            if (extLoss != null && bidAd != null) {
                // Same rule as the full-screen loss notice: only a parsed reason above 0 sends a
                // notification.
                final int lossCode = LossReasonParser.parse(extLoss.get("bidding_lose_reason"));
                if (lossCode > 0) {
                    bidAd.sendLossNotification(0, lossCode, null);
                }
            }
            return null;
        } else if (param1 == 40009) {
            // The listener uses this callback for this view's per-view events.
            callback = AdnAdapterBridgeWrapper.covertToFunction(MediationValueUtil.objectValue(params.get(50009), Object.class, null));
            return null;
        } else if (param1 == 40015) {
            Map map_lose = null;
            // A null view gives a null map.
            LADI ladi = (LADI) adView;
            if (ladi != null) {
                map_lose = ladi.getExtraInfo();
            }
            Objects.toString(map_lose);
            Logger.log();
            return map_lose;
        } else {
            return null;
        }
    }

    @Override
    public <T> T call(int i1, ValueSet parms, Class<T> tClass) {
        // Returns applyFunction's result with an unchecked cast to T.
        return (T) applyFunction(i1, AdnAdapterValueSetBuilder.converToSparseArray(parms), tClass);
    }
}
