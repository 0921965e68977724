/*
 * Function dispatcher for one loaded splash ad, created by SplashAdListener on load and passed to
 * the adapter's callback. call turns the ValueSet into a SparseArray for applyFunction, where an
 * integer code selects the action. Depending on the code, it reads state from the held SplashAD,
 * shows the ad in a given ViewGroup, stores the event callback the listener uses, reports a bid
 * result, or releases the ad and adapter.
 */
package app.splash;

import android.util.SparseArray;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBridgeWrapper;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterValueSetBuilder;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationValueUtil;
import com.qq.e.ads.splash.SplashAD;

import app.telemetry.FileUtils;
import ad.task.LossReasonParser;

import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

public final class SplashAdBridge extends AdnAdapterBaseFunction
implements Bridge
{
    public SplashAD splashAd;
    public SplashAdapter adapter;
    public Function callback;

    @Override
    public final Object applyFunction(int i, SparseArray sparseArray, Class cls)
    {
        Object result = null;
        if (i == 40003) {
           // With no ad the ECPM answer is -1 rather than null, so this code always yields an
           // Integer.
           int ecpm = -1;
            if (splashAd != null) {
                ecpm = splashAd.getECPM();
            }
            Object ecpm2 = (int)ecpm;
            FileUtils.log();
            return ecpm2;
        }
        if (i == 40004) {
            // The ECPM level is an empty string when no ad is held.
            String s = "";
            if (splashAd != null) {
                s = splashAd.getECPMLevel();
            }
            Object s2 = s;
            FileUtils.log();
            return s2;
        }
        if (i == 40008) {
            // Key 50013 must yield a ViewGroup; if it yields null or the ad is gone, control falls
            // to the final return without showing anything.
            ViewGroup viewCasting = MediationValueUtil.objectValue(sparseArray.get(50013), ViewGroup.class, null);
            if (splashAd != null && viewCasting != null) {
                viewCasting.toString();
                FileUtils.log();
                splashAd.showAd(viewCasting);
                return null;
            }
        } else if (i == 40029) {
            // Same checks as code 40008, but this shows the full-screen form.
            ViewGroup viewCasting = MediationValueUtil.objectValue(sparseArray.get(50013), ViewGroup.class, null);
            if (splashAd != null && viewCasting != null) {
                viewCasting.toString();
                FileUtils.log();
                splashAd.showFullScreenAd(viewCasting);
                return null;
            }
        } else {
            if (i == 40009) {
                // Until code 40009 stores this callback, SplashAdListener drops click, exposure,
                // dismiss and zoom-out events.
                callback = AdnAdapterBridgeWrapper.covertToFunction(MediationValueUtil.objectValue(sparseArray.get(50009), Object.class, null));
                return null;
            }
            if (i == 40010) {
                Object b = false;
                if (splashAd != null) {
                    b = splashAd.isValid();
                }
                Object b2 = (Boolean)b;
                FileUtils.log();
                return b2;
            }
            if (i == 40011) {
                // Release clears the ad and the adapter's listener field, then forgets the
                // adapter; a repeat call finds both null and returns null.
                FileUtils.log();
                splashAd = null;
                if (adapter != null) {
                    adapter.listener = null;
                    adapter = null;
                    return null;
                }
            } else {
                if (i == 40012) {
                    // True when no ad is held, which includes any time after code 40011.
                    Object b3 = true;
                    if (splashAd != null) {
                        b3 = false;
                    }
                    Object b4 = (Boolean)b3;
                    FileUtils.log();
                    return b4;
                }
                if (i == 40013) {
                    // The price comes from key 50007, defaulting to 0, and is sent only while the
                    // ad is held.
                    int intValue = MediationValueUtil.objectValue(sparseArray.get(50007), Integer.class, 0);
                    FileUtils.log();
                    if (splashAd != null) {
                        splashAd.sendWinNotification(intValue);
                        return null;
                    }
                } else if (i == 40014) {
                    Map map = MediationValueUtil.objectValue(sparseArray.get(50010), Map.class, null);
                    Objects.toString(map);
                    FileUtils.log();
                    if (map != null && splashAd != null) {
                        // A zero or negative parsed reason sends nothing; the first argument to
                        // sendLossNotification is always 0.
                        int reason = LossReasonParser.parse(map.get("bidding_lose_reason"));
                        if (reason > 0) {
                            splashAd.sendLossNotification(0, reason, null);
                            return null;
                        }
                    }
                } else if (i == 40015) {
                    Map extraInfo = null;
                    if (splashAd != null) {
                        extraInfo = splashAd.getExtraInfo();
                    }
                    Objects.toString(extraInfo);
                    FileUtils.log();
                    return extraInfo;
                }
            }
        }
        // result is never assigned, so every unmatched code and every failed precondition returns
        // null.
        return result;
    }

    public final ValueSet values() {
        return null;
    }

    public final <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        // The result is cast to T unchecked, so a type mismatch surfaces at the caller.
        return (T) this.applyFunction(i, AdnAdapterValueSetBuilder.converToSparseArray(valueSet), cls);
    }

    public final SparseArray get() {
        return null;
    }
}
