/*
 * Builds, configures and starts loading a GDT unified interstitial ad for the mediation layer.
 * Code 40017 creates the ad from a position id (key 50000) and an Activity context (key 10000).
 * Codes 40018 to 40020 apply a video option and maximum and minimum durations taken from an
 * options map at key 50010. Code 40002 stores the load callback and calls loadAD. Every branch
 * that touches the ad checks interstitialAd for null, so these steps do nothing unless 40017 has
 * first run with an Activity context. Code 40025 sets global extra user data and does not depend
 * on the ad.
 */
package app.splash;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBridgeWrapper;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterValueSetBuilder;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationValueUtil;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.comm.managers.setting.GlobalSetting;

import ad.gdt.GdtAdAdapter;
import ad.task.MainThreadGuard;
import app.telemetry.FileUtils;

import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

public final class GdtInterstitialLoaderBridge extends AdnAdapterBaseFunction implements Bridge {

    public UnifiedInterstitialAD interstitialAd;
    /**
     * A single adapter is created with this bridge and the code 14, and it is passed as the
     * listener to every ad that 40017 constructs, so all of them report through the same object.
     */
    public final GdtAdAdapter listener = new GdtAdAdapter(this, 14);
    public Function callback;
    public GdtInterstitialBridge interstitialBridge;

    @Override
    public final Object applyFunction(int methodCode, SparseArray values, Class type) {
        if (methodCode == 40017) {
            String posId = (String) MediationValueUtil.objectValue(values.get(50000), String.class, null);
            Context context = (Context) MediationValueUtil.objectValue(values.get(10000), Context.class, null);
            Objects.toString(context);
            FileUtils.trace();
            // Only an Activity context builds an ad. Any other Context, or a null one, leaves
            // interstitialAd as it was. A later 40017 with an Activity replaces the reference.
            if (context instanceof Activity) {
                interstitialAd = new UnifiedInterstitialAD((Activity) context, posId, listener);
                // The ad was created outside the mediation SDK's own thread
                if (!Thread.currentThread().getName().equals("gm_t_main")) {
                    MainThreadGuard.storeGdtTestFlag(context, GdtInterstitialLoaderBridge.class.getName());
                }
            }
            return null;
        } else if (methodCode == 40018) {
            Map<String, Object> options = (Map<String, Object>) MediationValueUtil.objectValue(values.get(50010), Map.class, null);
            Objects.toString(options);
            FileUtils.trace();
            // The default option is built first, so setVideoOption always gets a non-null
            // VideoOption, even when the map is null, has no "key_gdt_video_option", or holds some
            // other type under that key.
            VideoOption option = new VideoOption.Builder().build();
            if (options != null) {
                Object videoOptionObj = options.get("key_gdt_video_option");
                if (videoOptionObj instanceof VideoOption) {
                    option = (VideoOption) videoOptionObj;
                }
            }
            if (interstitialAd != null) {
                interstitialAd.setVideoOption(option);
            }
            return null;
        } else if (methodCode == 40019) {
            Map<String, Object> options = (Map<String, Object>) MediationValueUtil.objectValue(values.get(50010), Map.class, null);
            Objects.toString(options);
            FileUtils.trace();
            if (options != null) {
                Object durationObj = options.get("key_gdt_max_video_duration");
                // Only an Integer is accepted, so a Long or String under the key is ignored. The
                // value must also be positive: 30 is applied, while 0 or -5 leaves the ad's
                // setting unchanged.
                if (durationObj instanceof Integer) {
                    int duration = ((Integer) durationObj).intValue();
                    if (duration > 0 && interstitialAd != null) {
                        interstitialAd.setMaxVideoDuration(duration);
                    }
                }
            }
            return null;
        } else if (methodCode == 40020) {
            Map<String, Object> options = (Map<String, Object>) MediationValueUtil.objectValue(values.get(50010), Map.class, null);
            Objects.toString(options);
            FileUtils.trace();
            if (options != null) {
                Object durationObj = options.get("key_gdt_min_video_duration");
                // Follows the same rules as the maximum duration: the value must be an Integer
                // greater than zero, and an ad must already exist.
                if (durationObj instanceof Integer) {
                    int duration = ((Integer) durationObj).intValue();
                    if (duration > 0 && interstitialAd != null) {
                        interstitialAd.setMinVideoDuration(duration);
                    }
                }
            }
            return null;
        } else if (methodCode == 40002) {
            Object callbackObj = MediationValueUtil.objectValue(values.get(10004), Object.class, null);
            Objects.toString(callbackObj);
            FileUtils.trace();
            // The callback is stored only when an ad exists. Without one, the earlier callback
            // stays in place and nothing is loaded, so 40017 must come before 40002.
            if (interstitialAd != null) {
                callback = AdnAdapterBridgeWrapper.covertToFunction(callbackObj);
                interstitialAd.loadAD();
            }
            return null;
        } else if (methodCode == 40025) {
            Map<String, Object> extras = (Map<String, Object>) MediationValueUtil.objectValue(values.get(50010), Map.class, null);
            Objects.toString(extras);
            FileUtils.trace();
            if (extras != null) {
                // This is a static GlobalSetting call, so it is not tied to interstitialAd and
                // takes effect even before any ad is created.
                GlobalSetting.setExtraUserData(extras);
            }
            return null;
        } else {
            return null;
        }
    }

    @Override
    public <T> T call(int methodCode, ValueSet value, Class<T> returnType) {
        SparseArray values = AdnAdapterValueSetBuilder.converToSparseArray(value);
        // The result of applyFunction is discarded, which is harmless here because every branch
        // returns null; call therefore always returns null, whatever returnType says.
        applyFunction(methodCode, values, returnType);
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
}
