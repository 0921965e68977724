/*
 * Creates and configures the ad SDK's native ad loader for the mediation layer. Type 40036 builds
 * NativeUnifiedAD from the context at key 10000, the string at key 50000 and the shared
 * adListener. Types 40019 and 40020 set video duration bounds, 40037 stores the load callback and
 * starts loading, and 40025 sets global extra user data. The duration and load branches do nothing
 * while nativeUnifiedAd is null, so 40036 must come first. call always returns null, so no result
 * of applyFunction reaches the caller.
 */
package app.splash;

import android.content.Context;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBridgeWrapper;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterValueSetBuilder;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationValueUtil;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.comm.managers.setting.GlobalSetting;

import ad.gdt.GdtAdAdapter;
import ad.task.MainThreadGuard;
import app.telemetry.FileUtils;

import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

public final class NativeUnifiedAdBridge extends AdnAdapterBaseFunction implements Bridge {
    public NativeUnifiedAD nativeUnifiedAd;
    /**
     * Created once per bridge and passed to every loader that type 40036 builds.
     */
    public final GdtAdAdapter adListener = new GdtAdAdapter(this, 11);
    public Function callback;

    @Override
    public <T> T call(int type, ValueSet valueSet, Class<T> tClass) {
        // The result of applyFunction is discarded; call returns null for every type.
        applyFunction(type, AdnAdapterValueSetBuilder.converToSparseArray(valueSet), tClass);
        return null;
    }

    @Override
    public final Object applyFunction(int type, SparseArray value, Class valueType) {
        if (type == 40036) {
            final String stringValue = (String) MediationValueUtil.objectValue(value.get(50000), String.class, null);
            final Context context = (Context) MediationValueUtil.objectValue(value.get(10000), Context.class, null);
            Objects.toString(context);
            FileUtils.logDebug();
            // Each 40036 call replaces any earlier loader, and the old one is no longer referenced
            // here.
            nativeUnifiedAd = new NativeUnifiedAD(context, stringValue, adListener);
            // Created outside the mediation main thread
            if (!Thread.currentThread().getName().equals("gm_t_main")) {
                // Runs only when the current thread's name differs from "gm_t_main". It receives
                // the same context and this class's fully qualified name.
                MainThreadGuard.storeGdtTestFlag(context, NativeUnifiedAdBridge.class.getName());
            }
        } else if (type == 40019) {
            final Map<String, Object> object = (Map<String, Object>) MediationValueUtil.objectValue(value.get(50010), Map.class, null);
            Objects.toString(object);
            FileUtils.logDebug();
            if (object != null) {
                // Only a positive Integer is applied. For example, 30 calls
                // setMaxVideoDuration(30), while 0, a negative number, a Long or a String is
                // ignored.
                final Object object2 = object.get("key_gdt_max_video_duration");
                if (object2 instanceof Integer) {
                    final int intValue = (int) object2;
                    if (intValue > 0) {
                        if (nativeUnifiedAd != null) {
                            nativeUnifiedAd.setMaxVideoDuration(intValue);
                        }
                    }
                }
            }
        } else if (type == 40020) {
            final Map<String, Object> object2 = (Map<String, Object>) MediationValueUtil.objectValue(value.get(50010), Map.class, null);
            Objects.toString(object2);
            FileUtils.logDebug();
            if (object2 != null) {
                // Uses the same filter as the maximum: only a positive Integer reaches
                // setMinVideoDuration.
                final Object object3 = object2.get("key_gdt_min_video_duration");
                if (object3 instanceof Integer) {
                    final int intValue2 = (int) object3;
                    if (intValue2 > 0) {
                        if (nativeUnifiedAd != null) {
                            nativeUnifiedAd.setMinVideoDuration(intValue2);
                        }
                    }
                }
            }
        } else if (type == 40037) {
            final Object object2 = MediationValueUtil.objectValue(value.get(10004), Object.class, null);
            final int intValue = MediationValueUtil.objectValue(value.get(10013), Integer.class, 0);
            Objects.toString(object2);
            FileUtils.logDebug();
            if (nativeUnifiedAd != null) {
                // If 40037 arrives before any loader exists, both the callback and the load are
                // dropped. The count comes from key 10013 and defaults to 0.
                callback = AdnAdapterBridgeWrapper.covertToFunction(object2);
                nativeUnifiedAd.loadData(intValue);
            }
        } else if (type == 40025) {
            final Map<String, Object> object2 = (Map<String, Object>) MediationValueUtil.objectValue(value.get(50010), Map.class, null);
            Objects.toString(object2);
            FileUtils.logDebug();
            if (object2 != null) {
                // Applied through a static setter, so it does not depend on nativeUnifiedAd and
                // runs even before a loader exists.
                GlobalSetting.setExtraUserData(object2);
            }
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
