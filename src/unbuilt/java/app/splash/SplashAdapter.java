/*
 * Splash-ad bridge whose call converts the ValueSet and dispatches integer codes through
 * applyFunction. Code 40024 creates the SplashAD, 40027 and 40028 store the load callback and
 * start a fetch, 40026 preloads, and 40025 passes a map to GlobalSetting. SplashAdListener then
 * reports results through the stored callback and the bridge it builds.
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
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.managers.setting.GlobalSetting;

import app.telemetry.FileUtils;

import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

import ad.task.MainThreadGuard;

public final class SplashAdapter extends AdnAdapterBaseFunction
implements Bridge
{
    public SplashAD splashAd;
    public SplashAdListener listener;
    public SplashAdBridge splashBridge;
    public Function callback;

    @Override
    public final Object applyFunction(int i, SparseArray array, Class cls) {
        // The nested tests read from the outside in: 40024 is handled at the bottom, 40025 in the
        // trailing else, and 40026 to 40028 inside; any other code returns null.
        if (i != 40024) {
            Map map;
            if (i != 40025) {
                if (i != 40026) {
                    if (i != 40027) {
                        if (i != 40028) return null;
                        // The callback is stored only if the ad exists, so fetching before code
                        // 40024 does nothing and keeps any earlier callback.
                        Object object = MediationValueUtil.objectValue(array.get(10004), Object.class, null);
                        Objects.toString(object);
                        FileUtils.log();
                        if (splashAd == null) return null;
                        callback = AdnAdapterBridgeWrapper.covertToFunction(object);
                        splashAd.fetchFullScreenAdOnly();
                        return null;
                    }
                    Object object = MediationValueUtil.objectValue(array.get(10004), Object.class, null);
                    Objects.toString(object);
                    FileUtils.log();
                    if (splashAd == null) return null;
                    callback = AdnAdapterBridgeWrapper.covertToFunction(object);
                    splashAd.fetchAdOnly();
                    return null;
                } else {
                    FileUtils.log();
                    if (splashAd == null) return null;
                    splashAd.preLoad();
                    return null;
                }
            } else {
                map = MediationValueUtil.objectValue(array.get(50010), Map.class, null);
                Objects.toString(map);
                FileUtils.log();
            }
            if (map == null) return null;
            // The map goes through the static GlobalSetting, not through this adapter's ad.
            GlobalSetting.setExtraUserData(map);
            return null;
        }
        String string = MediationValueUtil.objectValue(array.get(50000), String.class, null);
        Context context = MediationValueUtil.objectValue(array.get(10000), Context.class, null);
        int intValue = MediationValueUtil.objectValue(array.get(50011), Integer.class, 0);
        Objects.toString(context);
        FileUtils.log();
        // A non-Activity context leaves splashAd as it was. The listener passed in is whatever the
        // field holds, since this class never assigns it.
        if (!(context instanceof Activity)) return null;
        splashAd = new SplashAD(context, string, listener, intValue);
        // Off the thread named gm_t_main the new ad still stands, and MainThreadGuard.report
        // receives the context and this class's name.
        if (Thread.currentThread().getName().equals("gm_t_main")) return null;
        MainThreadGuard.report(context, SplashAdapter.class.getName());
        return null;
    }

    @Override
    public final ValueSet values() {
        return null;
    }

    @Override
    public final <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        // The applyFunction result is dropped, so callers always get null.
        this.applyFunction(i, AdnAdapterValueSetBuilder.converToSparseArray(valueSet), cls);
        return null;
    }

    @Override
    public final SparseArray get() {
        return null;
    }
}
