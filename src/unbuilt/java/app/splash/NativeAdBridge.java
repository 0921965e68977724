/*
 * Drives three kinds of ad object (a UnifiedBannerView, a NativeExpressAD and a NativeUnifiedAD)
 * from integer operation codes sent by a mediation layer. Each ad is first created by one code and
 * then configured or loaded by others, so the create codes must run before the matching load
 * codes. Code 40031 must also run before 40030 to give the express ad its size. A load code stores
 * the caller's listener in callback, and NativeExpressListener reports load, render and error
 * results back through it. notifyError is the shared path for failures.
 */
package app.splash;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBridgeWrapper;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterValueSetBuilder;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationValueUtil;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;

import app.telemetry.FileUtils;

import ad.gdt.GdtAdAdapter;

import app.ads.gdt.MultiAdHandler;

import ad.task.MainThreadGuard;

import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

public final class NativeAdBridge extends AdnAdapterBaseFunction implements Bridge {

    /**
     * Holds the express ad view from the latest load; NativeExpressListener replaces it on each
     * load and reads its callback for click, close, exposure and leave events.
     */
    public OtherItemUpdate adHolder;

    /**
     * Shared by all three ad kinds: each load operation overwrites it, so results go to whichever
     * listener the most recent load supplied.
     */
    public Function callback;

    /**
     * Null until operation 40031 runs; 40030 passes it to the NativeExpressAD constructor as it
     * stands.
     */
    public ADSize adSize;

    public NativeExpressAD expressAd;

    public NativeUnifiedAD unifiedAd;

    public BannerBridge bannerAdapter;

    public final app.splash.NativeExpressListener expressListener;

    public final app.ads.gdt.MultiAdHandler unifiedListener;

    public com.qq.e.ads.banner2.UnifiedBannerView bannerView;

    /**
     * Both listeners get this instance so they can read callback and adHolder when ad events
     * arrive.
     */
    public NativeAdBridge() {
        expressListener = new app.splash.NativeExpressListener(this);
        unifiedListener = new app.ads.gdt.MultiAdHandler(this, 15);
    }

    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        // The value from applyFunction is not passed back; call always returns null.
        applyFunction(i, AdnAdapterValueSetBuilder.converToSparseArray(valueSet), cls);
        return null;
    }

    @Override
    public final Object applyFunction(int i, SparseArray sparseArray, Class cls) {
        boolean isEmpty;

        if (i == 40066) {
            String str = MediationValueUtil.objectValue(sparseArray.get(50000), String.class, null);
            Context context = MediationValueUtil.objectValue(sparseArray.get(10000), Context.class, null);
            Objects.toString(context);
            FileUtils.log();

            // A banner is built only for an Activity context; any other context leaves bannerView
            // unchanged and falls through to the final return null.
            if (context instanceof Activity) {
                com.qq.e.ads.banner2.UnifiedBannerView unifiedBannerView =
                        new com.qq.e.ads.banner2.UnifiedBannerView(
                                (Activity) context,
                                str,
                                new ad.gdt.GdtAdAdapter(this, 9)
                        );
                bannerView = unifiedBannerView;
                // On a thread named gm_t_main nothing more happens; on any other thread the
                // context and this class name go to MainThreadGuard.storeGdtTestFlag.
                if (Thread.currentThread().getName().equals("gm_t_main")) {
                    return null;
                }
                MainThreadGuard.storeGdtTestFlag(context, NativeAdBridge.class.getName());
                return null;
            }
        } else {
            if (i == 40002) {
                Object objectValue = MediationValueUtil.objectValue(sparseArray.get(10004), Object.class, null);
                Objects.toString(objectValue);
                FileUtils.log();

                // Without a banner created by 40066 the listener is not stored and nothing loads.
                if (bannerView != null) {
                    callback = AdnAdapterBridgeWrapper.covertToFunction(objectValue);
                    bannerView.loadAD();
                }
                return null;
            }

            if (i == 40067) {
                int intValue = MediationValueUtil.objectValue(sparseArray.get(50022), Integer.class, 0).intValue();
                FileUtils.log();
                if (bannerView != null) {
                    // The value comes from key 50022, with 0 as the fallback.
                    bannerView.setRefresh(intValue);
                }
                return null;
            }

            if (i == 40031) {
                int intValue = MediationValueUtil.objectValue(sparseArray.get(50014), Integer.class, 0).intValue();
                FileUtils.log();
                // Width defaults to -1 and height is always -2; a positive value from key 50014
                // replaces only the width, so 320 gives ADSize(320, -2) and 0 gives ADSize(-1,
                // -2).
                adSize = new ADSize(-1, -2);
                if (intValue > 0) {
                    adSize = new ADSize(intValue, -2);
                }
                return null;
            }

            if (i == 40030) {
                String str = MediationValueUtil.objectValue(sparseArray.get(50000), String.class, null);
                Context context = MediationValueUtil.objectValue(sparseArray.get(10000), Context.class, null);
                String str2 = MediationValueUtil.objectValue(sparseArray.get(50002), String.class, null);
                Objects.toString(context);
                FileUtils.log();
                // A non-empty value from key 50002 selects the five-argument constructor that also
                // takes this string; a null or empty value uses the four-argument form.
                isEmpty = TextUtils.isEmpty(str2);

                NativeExpressListener listener = expressListener;
                if (isEmpty) {
                    expressAd = new NativeExpressAD(context, adSize, str, listener);
                } else {
                    expressAd = new NativeExpressAD(context, adSize, str, listener, str2);
                }

                // Same thread check as the banner branch.
                if (!Thread.currentThread().getName().equals("gm_t_main")) {
                    MainThreadGuard.storeGdtTestFlag(context, NativeAdBridge.class.getName());
                }
                return null;
            }

            if (i == 40018) {
                Map<String, Object> map = MediationValueUtil.objectValue(sparseArray.get(50010), Map.class, null);
                Objects.toString(map);
                FileUtils.log();
                // Starts from a default-built VideoOption and uses the map's key_gdt_video_option
                // entry only when it is a VideoOption; the result is applied to the express ad
                // only.
                VideoOption build = new VideoOption.Builder().build();
                if (map != null) {
                    Object obj = map.get("key_gdt_video_option");
                    if (obj instanceof VideoOption) {
                        build = (VideoOption) obj;
                    }
                }
                if (expressAd != null) {
                    expressAd.setVideoOption(build);
                }
                return null;
            }

            if (i == 40019) {
                Map<String, Object> map = MediationValueUtil.objectValue(sparseArray.get(50010), Map.class, null);
                Objects.toString(map);
                FileUtils.log();
                if (map != null) {
                    Object obj = map.get("key_gdt_max_video_duration");
                    // Only a positive Integer is applied, to whichever of the express and unified
                    // ads exist: 30 sets both, while 0, a negative value or a non-Integer changes
                    // nothing.
                    if (obj instanceof Integer) {
                        int intValue = ((Integer) obj).intValue();
                        if (intValue > 0) {
                            if (expressAd != null) {
                                expressAd.setMaxVideoDuration(intValue);
                            }
                            if (unifiedAd != null) {
                                unifiedAd.setMaxVideoDuration(intValue);
                            }
                        }
                    }
                }
                return null;
            }

            if (i == 40020) {
                Map<String, Object> map = MediationValueUtil.objectValue(sparseArray.get(50010), Map.class, null);
                Objects.toString(map);
                FileUtils.log();
                if (map != null) {
                    Object obj = map.get("key_gdt_min_video_duration");
                    // Same rules as the maximum branch, applied to the minimum duration.
                    if (obj instanceof Integer) {
                        int intValue = ((Integer) obj).intValue();
                        if (intValue > 0) {
                            if (expressAd != null) {
                                expressAd.setMinVideoDuration(intValue);
                            }
                            if (unifiedAd != null) {
                                unifiedAd.setMinVideoDuration(intValue);
                            }
                        }
                    }
                }
                return null;
            }

            if (i == 40068) {
                Object objectValue = MediationValueUtil.objectValue(sparseArray.get(10004), Object.class, null);
                // The ad count comes from key 10013 with 0 as fallback; the listener and the load
                // are skipped if 40030 has not created expressAd.
                int intValue = MediationValueUtil.objectValue(sparseArray.get(10013), Integer.class, 0).intValue();
                Objects.toString(objectValue);
                FileUtils.log();
                if (expressAd != null) {
                    callback = AdnAdapterBridgeWrapper.covertToFunction(objectValue);
                    expressAd.loadAD(intValue);
                }
                return null;
            }

            if (i == 40036) {
                String str = MediationValueUtil.objectValue(sparseArray.get(50000), String.class, null);
                Context context = MediationValueUtil.objectValue(sparseArray.get(10000), Context.class, null);
                String str2 = MediationValueUtil.objectValue(sparseArray.get(50002), String.class, null);
                Objects.toString(context);
                FileUtils.log();
                // As in 40030, a non-empty key 50002 string picks the constructor that also takes
                // it.
                isEmpty = TextUtils.isEmpty(str2);

                MultiAdHandler listener = unifiedListener;
                if (isEmpty) {
                    unifiedAd = new NativeUnifiedAD(context, str, listener);
                } else {
                    unifiedAd = new NativeUnifiedAD(context, str, listener, str2);
                }

                // Same thread check as the banner branch.
                if (!Thread.currentThread().getName().equals("gm_t_main")) {
                    MainThreadGuard.storeGdtTestFlag(context, NativeAdBridge.class.getName());
                }
                return null;
            }

            if (i == 40037) {
                Object objectValue = MediationValueUtil.objectValue(sparseArray.get(10004), Object.class, null);
                int intValue = MediationValueUtil.objectValue(sparseArray.get(10013), Integer.class, 0).intValue();
                Objects.toString(objectValue);
                FileUtils.log();
                if (unifiedAd != null) {
                    // Overwrites any listener stored by an earlier banner or express load.
                    callback = AdnAdapterBridgeWrapper.covertToFunction(objectValue);
                    unifiedAd.loadData(intValue);
                }
                return null;
            }

            if (i == 40025) {
                Map<String, Object> map = MediationValueUtil.objectValue(sparseArray.get(50010), Map.class, null);
                Objects.toString(map);
                FileUtils.log();
                if (map != null) {
                    // The whole map goes to GlobalSetting.setExtraUserData; a null map leaves the
                    // setting untouched.
                    GlobalSetting.setExtraUserData(map);
                }
                return null;
            }
        }

        return null;
    }

    @Override
    public final SparseArray get() {
        return null;
    }

    @Override
    public final ValueSet values() {
        return null;
    }

    /**
     * Sends a failure to the stored listener and does nothing when no load has set callback. The
     * payload puts 60001 under key -99999987, null under -99999985 and the error wrapped in
     * ErrorBridge under 50006, the same key layout NativeExpressListener uses for its success
     * events.
     */
    public static void notifyError(NativeAdBridge bridge, AdError adError) {
        if (bridge.callback == null) {
            return;
        }
        SparseArray sparseArray = new SparseArray();
        sparseArray.put(-99999987, 60001);
        sparseArray.put(-99999985, null);
        sparseArray.put(50006, new ErrorBridge(adError));
        bridge.callback.apply(sparseArray);
    }

}
