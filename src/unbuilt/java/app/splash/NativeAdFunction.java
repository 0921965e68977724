/*
 * Drives GDT native ads of two kinds for mediation: express ads (NativeExpressAD, reported to
 * expressListener) and unified ads (NativeUnifiedAD, reported to unifiedListener). The express
 * path needs an order: 40031 sets adSize, 40030 builds the ad with that size, 40018, 40019 and
 * 40020 may configure video, then 40002 stores the callback and starts the load. The unified path
 * is 40036 to build, then 40037 to load. Load results arrive through the listeners;
 * NativeExpressListener2 fills adViewMap with one NativeExpressFunction per loaded view and
 * reports through callback, and notifyError reports failures through the same callback.
 */
package app.splash;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBridgeWrapper;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterValueSetBuilder;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationValueUtil;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;

import logging.Logger;
import ad.gdt.GdtAdAdapter;
import ad.task.MainThreadGuard;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public final class NativeAdFunction extends AdnAdapterBaseFunction implements Bridge {

    /**
     * Read by 40030 when building the express ad, so 40031 must run first or the ad is built with
     * a null size.
     */
    public ADSize adSize;
    public NativeExpressAD expressAD;
    public NativeUnifiedAD unifiedAD;
    /**
     * Keyed by each loaded express view, with its NativeExpressFunction as the value; it is
     * created lazily by the express listener's onADLoaded, not here.
     */
    public ConcurrentHashMap adViewMap;
    /**
     * One slot shared by both load paths: each 40002 or 40037 overwrites it, so load and error
     * events go to whichever callback was stored last.
     */
    public Function callback;
    public final NativeExpressListener2 expressListener;
    public final GdtAdAdapter unifiedListener;

    public NativeAdFunction(){
        // Both listeners are built once and reused, so a rebuilt ad reports to the same listener
        // objects.
        this.expressListener = new NativeExpressListener2(this);
        this.unifiedListener = new GdtAdAdapter(this, 16);
    }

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

        // This local is reused as the width in 40031, the duration in 40019 and 40020, and the
        // load count in 40002.
        int noAdWidth = 0;
        if (param1 == 40031) {
            noAdWidth = MediationValueUtil.objectValue(params.get(50014), Integer.class, Integer.valueOf(0));
            Logger.log();
            // Full width is the default; for example, a width of 360 under key 50014 gives
            // ADSize(360, AUTO_HEIGHT), while 0 or a missing value keeps FULL_WIDTH.
            adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
            if (noAdWidth > 0) {
                adSize = new ADSize(noAdWidth, ADSize.AUTO_HEIGHT);
            }
            return null;
        } else if (param1 == 40030) {
            String posId = MediationValueUtil.objectValue(params.get(50000), String.class, null);
            final Context ctx = MediationValueUtil.objectValue(params.get(10000), Context.class, null);
            final String placeId = MediationValueUtil.objectValue(params.get(50002), String.class, null);
            Objects.toString(ctx);
            Logger.log();
            // An empty or null place id selects the constructor without it.
            if (TextUtils.isEmpty(placeId)) {
                this.expressAD = new NativeExpressAD(ctx, this.adSize, posId, this.expressListener);
            } else {
                this.expressAD = new NativeExpressAD(ctx, this.adSize, posId, this.expressListener, placeId);
            }
            // Off the thread named "gm_t_main", MainThreadGuard.storeGdtTestFlag is called with
            // the context and this class name.
            if (!Thread.currentThread().getName().equals("gm_t_main")) {
                MainThreadGuard.storeGdtTestFlag(ctx, NativeAdFunction.class.getName());
            }
            return null;
        } else if (param1 == 40018) {
            Map optionMap = MediationValueUtil.objectValue(params.get(50010), Map.class, null);
            Objects.toString(optionMap);
            Logger.log();
            // A default VideoOption is used unless the map holds a VideoOption under
            // "key_gdt_video_option"; a value of any other type is ignored.
            VideoOption videoOption = new VideoOption.Builder().build();
            if (optionMap != null) {
                Object option = optionMap.get("key_gdt_video_option");
                if (option instanceof VideoOption) {
                    videoOption = (VideoOption) option;
                }
            }
            // Only the express ad gets the video option; a unified ad is left as it is.
            NativeExpressAD expAD = this.expressAD;
            if (expAD != null) {
                expAD.setVideoOption(videoOption);
            }
            return null;
        } else if (param1 == 40019) {
            Map cfgMax = MediationValueUtil.objectValue(params.get(50010), Map.class, null);
            Objects.toString(cfgMax);
            Logger.log();
            if (cfgMax != null) {
                Object maxDuration = cfgMax.get("key_gdt_max_video_duration");
                // Only a positive Integer is applied. For example, 30 sets 30 on whichever of the
                // express and unified ads exist, while 0, -5 or the string "30" change nothing.
                if (maxDuration instanceof Integer && (noAdWidth = (Integer) maxDuration) > 0) {
                    NativeExpressAD expAD = this.expressAD;
                    if (expAD != null) {
                        expressAD.setMaxVideoDuration(noAdWidth);
                    }
                    NativeUnifiedAD unfAD = this.unifiedAD;
                    if (unfAD != null) {
                        unfAD.setMaxVideoDuration(noAdWidth);
                    }
                }
            }
            return null;
        } else if (param1 == 40020) {
            Map cfgMin = MediationValueUtil.objectValue(params.get(50010), Map.class, null);
            Objects.toString(cfgMin);
            Logger.log();
            if (cfgMin != null) {
                Object minDuration = cfgMin.get("key_gdt_min_video_duration");
                // Same rule as the maximum: only a positive Integer under
                // "key_gdt_min_video_duration" is applied, to each ad that exists.
                if (minDuration instanceof Integer && (noAdWidth = (Integer) minDuration) > 0) {
                    NativeExpressAD expAD = this.expressAD;
                    if (expAD != null) {
                        expressAD.setMinVideoDuration(noAdWidth);
                    }
                    NativeUnifiedAD ufAD = this.unifiedAD;
                    if (ufAD != null) {
                        unifiedAD.setMinVideoDuration(noAdWidth);
                    }
                }
            }
            return null;
        } else if (param1 == 40002) {
            Object value = MediationValueUtil.objectValue(params.get(10004), Object.class, null);
            // The ad count comes from key 10013, with 0 as the fallback, and is passed straight to
            // loadAD.
            noAdWidth = MediationValueUtil.objectValue(params.get(10013), Integer.class, Integer.valueOf(0));
            Objects.toString(value);
            Logger.log();
            // Without an express ad, the callback is not replaced and no load starts, so an
            // earlier callback stays in place.
            if (this.expressAD != null) {
                this.callback = AdnAdapterBridgeWrapper.covertToFunction(value);
                this.expressAD.loadAD(noAdWidth);
            }
            return null;
        } else if (param1 == 40036) {
            String posIdUF = MediationValueUtil.objectValue(params.get(50000), String.class, null);
            final Context ctxUF = MediationValueUtil.objectValue(params.get(10000), Context.class, null);
            final String placeId = MediationValueUtil.objectValue(params.get(50002), String.class, null);
            Objects.toString(ctxUF);
            Logger.log();
            if (TextUtils.isEmpty(placeId)) {
                this.unifiedAD = new NativeUnifiedAD(ctxUF, posIdUF, this.unifiedListener);
            } else {
                this.unifiedAD = new NativeUnifiedAD(ctxUF, posIdUF, this.unifiedListener, placeId);
            }
            if (!Thread.currentThread().getName().equals("gm_t_main")) {
                MainThreadGuard.storeGdtTestFlag(ctxUF, NativeAdFunction.class.getName());
            }
            return null;
        } else if (param1 == 40037) {
            Object value35 = MediationValueUtil.objectValue(params.get(10004), Object.class, null);
            // Same as 40002, but for the unified ad and its loadData.
            int countNativeAD = MediationValueUtil.objectValue(params.get(10013), Integer.class, Integer.valueOf(0));
            Objects.toString(value35);
            Logger.log();
            if (this.unifiedAD != null) {
                this.callback = AdnAdapterBridgeWrapper.covertToFunction(value35);
                this.unifiedAD.loadData(countNativeAD);
            }
            return null;
        } else if (param1 == 40025) {
            Map infoMap = MediationValueUtil.objectValue(params.get(50010), Map.class, null);
            Objects.toString(infoMap);
            Logger.log();


            if (infoMap != null) {
                // GlobalSetting.setExtraUserData is a static call, so its effect is not tied to
                // this instance or to either ad.
                GlobalSetting.setExtraUserData(infoMap);
            }
            return null;
        }
        return null;
    }

    /**
     * Does nothing when no callback is stored. Otherwise the error is wrapped in an ErrorBridge
     * under 50006, with 60001 under -99999987 and null under -99999985, the same layout onADLoaded
     * uses with 60000 for a successful load.
     */
    public static void notifyError(NativeAdFunction fn, AdError error) {
        if (fn.callback != null) {
            ErrorBridge err = new ErrorBridge(error);
            SparseArray evtErr = new SparseArray();
            evtErr.put(50006, err);
            evtErr.put(-99999987, 60001);
            evtErr.put(-99999985, null);
            fn.callback.apply(evtErr);
        }
    }

    @Override
    public <T> T call(int i1, ValueSet parms, Class<T> tClass) {
        // applyFunction's result is discarded and null is always returned.
        this.applyFunction(i1, AdnAdapterValueSetBuilder.converToSparseArray(parms), tClass);
        return null;
    }
}
