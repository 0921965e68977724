/*
 * Drives loading of a full-screen interstitial ad through the mediation bridge protocol. call
 * converts each value set to a sparse array and routes it to applyFunction, which dispatches on
 * the type code to create the ad, configure it, or start loading. The ad object created by type
 * 40017 is shared state: every ad-specific step is skipped while it is still null, so creation has
 * to come first. call discards applyFunction's result and always returns null.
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
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.setting.GlobalSetting;

import app.telemetry.FileUtils;
import ad.task.MainThreadGuard;
import app.ads.gdt.MultiAdHandler;

import java.util.Map;
import java.util.function.Function;

public final class InterstitialAdBridge extends AdnAdapterBaseFunction implements Bridge {
    /**
     * Callback converted from the load request's parameter; stored only when an ad exists to load.
     */
    public Function callback;
    public InterstitialBridge showBridge;
    public UnifiedInterstitialAD interstitialAd;
    /**
     * Listener handed to each ad this bridge creates; one instance serves all of them.
     */
    public final MultiAdHandler adListener = new MultiAdHandler(this, 19);

    @Override 
    public final Object applyFunction(int type, SparseArray parameters, Class valueType) {
        if (type == 40001) {
            String userId = MediationValueUtil.objectValue(parameters.get(50003), String.class, null);
            String customData = MediationValueUtil.objectValue(parameters.get(50004), String.class, null);
            FileUtils.trace();
            // The builder collects whichever of user id and custom data were supplied; the options
            // are applied only when the user id is present or the custom data is non-empty, so for
            // example a null user id with custom data "" sets nothing.
            ServerSideVerificationOptions.Builder builder = new ServerSideVerificationOptions.Builder();
            if (userId != null) {
                builder.setUserId(userId);
            }
            if (customData != null) {
                builder.setCustomData(customData);
            }
            if ((userId != null || !TextUtils.isEmpty(customData)) && this.interstitialAd != null) {
                this.interstitialAd.setServerSideVerificationOptions(builder.build());
            }
            return null;
        }
        if (type == 40002) {
            Object callbackValue = MediationValueUtil.objectValue(parameters.get(10004), Object.class, null);
            FileUtils.trace();
            if (this.interstitialAd != null) {
                // Assigned before loadFullScreenAD so the field is already set when loading
                // begins; with no ad, the callback is not stored at all.
                this.callback = AdnAdapterBridgeWrapper.covertToFunction(callbackValue);
                this.interstitialAd.loadFullScreenAD();
            }
            return null;
        }
        if (type == 40017) {
            String slotId = MediationValueUtil.objectValue(parameters.get(50000), String.class, null);
            Context context = MediationValueUtil.objectValue(parameters.get(10000), Context.class, null);
            FileUtils.trace();
            // The ad requires an Activity; a plain Context, or null, leaves the ad unset and later
            // configuration calls become no-ops.
            if (context instanceof Activity) {
                this.interstitialAd = new UnifiedInterstitialAD((Activity) context, slotId, this.adListener);
                // created outside the mediation main thread
                if (!Thread.currentThread().getName().equals("gm_t_main")) {
                    MainThreadGuard.storeGdtTestFlag(context, InterstitialAdBridge.class.getName());
                }
            }
        } else if (type == 40018) {
            Map extraParams = MediationValueUtil.objectValue(parameters.get(50010), Map.class, null);
            FileUtils.trace();
            // Defaults to a builder-built VideoOption; a caller-supplied VideoOption under the
            // extras key replaces it, and any other value type is ignored.
            VideoOption videoOption = new VideoOption.Builder().build();
            if (extraParams != null) {
                Object value = extraParams.get("key_gdt_video_option");
                if (value instanceof VideoOption) {
                    videoOption = (VideoOption) value;
                }
            }
            if (this.interstitialAd != null) {
                this.interstitialAd.setVideoOption(videoOption);
            }
            return null;
        }
        if (type == 40019) {
            Map extraParams = MediationValueUtil.objectValue(parameters.get(50010), Map.class, null);
            FileUtils.trace();
            if (extraParams != null) {
                Object value = extraParams.get("key_gdt_max_video_duration");
                // Only positive Integer values are applied; for example 30 is passed on, while 0,
                // a negative number, or a Long is skipped.
                if ((value instanceof Integer) && ((Integer) value).intValue() > 0 && this.interstitialAd != null) {
                    this.interstitialAd.setMaxVideoDuration(((Integer) value).intValue());
                }
            }
        } else if (type == 40020) {
            Map extraParams = MediationValueUtil.objectValue(parameters.get(50010), Map.class, null);
            FileUtils.trace();
            if (extraParams != null) {
                Object value = extraParams.get("key_gdt_min_video_duration");
                if ((value instanceof Integer) && ((Integer) value).intValue() > 0 && this.interstitialAd != null) {
                    this.interstitialAd.setMinVideoDuration(((Integer) value).intValue());
                }
            }
        } else if (type == 40025) {
            Map extraParams = MediationValueUtil.objectValue(parameters.get(50010), Map.class, null);
            FileUtils.trace();
            if (extraParams != null) {
                // Static call, not tied to interstitialAd, so it runs even before any ad is
                // created.
                GlobalSetting.setExtraUserData(extraParams);
            }
        }
        return null;
    }

    @Override 
    public <T> T call(int type, ValueSet values, Class<T> returnType) {
        applyFunction(type, AdnAdapterValueSetBuilder.converToSparseArray(values), returnType);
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
