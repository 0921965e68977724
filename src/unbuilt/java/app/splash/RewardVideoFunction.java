/*
 * Builds and loads a GDT RewardVideoAD for mediation through integer operation codes: 40000
 * creates the ad, 40001 sets server-side verification options, 40002 stores the callback and
 * starts the load, and 40025 sets global extra user data. Operations 40001 and 40002 do nothing
 * when no ad exists, so 40000 must succeed first. Ad events go to rewardListener, a MultiAdHandler
 * built with this instance in the constructor. call always returns null, whatever the operation
 * does.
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
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.setting.GlobalSetting;

import logging.Logger;
import app.ads.gdt.MultiAdHandler;
import ad.task.MainThreadGuard;

import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

public final class RewardVideoFunction extends AdnAdapterBaseFunction implements Bridge {

    public RewardVideoAD rewardAd;
    public Function callback;
    public final MultiAdHandler rewardListener;
    public FullScreenVideoFunction fullScreenFunction;

    public RewardVideoFunction() {
        this.rewardListener = new MultiAdHandler(this, 22);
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
        // The sound flag is inverted into the constructor, so muted=true passes false and a
        // missing value passes true.
        boolean isMuted = false;
        if (param1 == 40000) {
            isMuted = MediationValueUtil.objectValue(params.get(50001), Boolean.class, Boolean.FALSE);
            String customData = MediationValueUtil.objectValue(params.get(50002), String.class, null);
            String posId = MediationValueUtil.objectValue(params.get(50000), String.class, null);
            Context context = MediationValueUtil.objectValue(params.get(10000), Context.class, null);
            Objects.toString(context);
            Logger.log();
            // Without a Context no ad is built, and rewardAd keeps its earlier value, which may be
            // null.
            if (context != null ) {
                // An empty or null value under 50002 selects the constructor without custom data.
                if (TextUtils.isEmpty(customData)) {
                    this.rewardAd = new RewardVideoAD(context, posId, this.rewardListener, !isMuted);
                } else {
                    this.rewardAd = new RewardVideoAD(context, posId, this.rewardListener, !isMuted, customData);
                }
                // Off the thread named "gm_t_main", MainThreadGuard.storeGdtTestFlag is called
                // with the context and this class name.
                if (!Thread.currentThread().getName().equals("gm_t_main")) {
                    MainThreadGuard.storeGdtTestFlag(context, RewardVideoFunction.class.getName());
                }
            }

        } else if (param1 == 40001) {
            String userId = MediationValueUtil.objectValue(params.get(50003), String.class, null);
            String customData = MediationValueUtil.objectValue(params.get(50004), String.class, null);
            Logger.log();
            ServerSideVerificationOptions.Builder builder = new ServerSideVerificationOptions.Builder();
            // Each value is set only if it is non-null.
            if (userId != null) {
                builder.setUserId(userId);
            }
            if (customData != null) {
                builder.setCustomData(customData);
            }
            // The options are applied when there is a user id or non-empty custom data. For
            // example, a null user id with "" applies nothing, while user id "u" with "" applies
            // options that carry the empty custom data.
            if (userId != null || !TextUtils.isEmpty(customData)) {
                if (this.rewardAd != null) {
                    this.rewardAd.setServerSideVerificationOptions(builder.build());
                }
            }
            return null;
        } else if (param1 == 40002) {
            Object value = MediationValueUtil.objectValue(params.get(10004), Object.class, null);
            Objects.toString(value);
            Logger.log();
            if (this.rewardAd != null) {
                // The callback is replaced only when an ad exists, and loadAD runs right after it.
                this.callback = AdnAdapterBridgeWrapper.covertToFunction(value);
                this.rewardAd.loadAD();
            }
            return null;
        } else if (param1 == 40025) {
            Map infoMap = MediationValueUtil.objectValue(params.get(50010), Map.class, null);
            Objects.toString(infoMap);
            Logger.log();
            if (infoMap != null) {
                GlobalSetting.setExtraUserData(infoMap);
            }
            return null;
        }
        return null;
    }

    @Override
    public <T> T call(int i1, ValueSet parms, Class<T> tClass) {
        // The result is discarded and null is always returned.
        applyFunction(i1, AdnAdapterValueSetBuilder.converToSparseArray(parms), tClass);
        return null;
    }
}
