/*
 * Exposes a GDT NativeUnifiedADData to the mediation layer through integer method codes handled in
 * applyFunction. These cover getters for text, image, app-compliance and bidding fields; factories
 * for NativeAdContainer and MediaView views and the binding of the ad to them; and lifecycle and
 * download controls. The nativeAd field and the volatile destroyed flag are the shared state. Each
 * getter returns a fixed default when nativeAd is null, and each action is skipped in that case.
 * Binding only works with the view types the factories produce: 40056 needs a NativeAdContainer
 * such as one from 40055, and 40058 needs a MediaView such as one from 40057. The mediation
 * callback registered by 40009 is later invoked by notifyCallback.
 */
package app.splash;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBridgeWrapper;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterValueSetBuilder;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationValueUtil;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import ad.gdt.GdtAdAdapter;
import ad.task.LossReasonParser;
import app.ads.gdt.MultiAdHandler;
import app.telemetry.FileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

public final class GdtNativeBridge extends AdnAdapterBaseFunction implements Bridge {

    /**
     * Registered by code 40009. notifyCallback uses it only when it is non-null.
     */
    public Function callback;
    /**
     * Assigned from outside this class; the 40011 branch destroys it and sets it to null.
     */
    public NativeUnifiedADData nativeAd;
    /**
     * Passed as the media listener to bindMediaView in code 40058. It is whatever was assigned
     * from outside, which may still be null at that point.
     */
    public MultiAdHandler eventListener;
    /**
     * Unlike the interstitial bridge, 40012 reports this flag rather than nativeAd == null. A
     * bridge whose ad was never assigned therefore reports false until 40011 runs. Because the
     * field is volatile, a write on one thread is visible to a 40012 read on another.
     */
    public volatile boolean destroyed;

    @Override
    public final Object applyFunction(int methodCode, SparseArray values, Class type) {
        // Each app-compliance getter from here on goes through getAppMiitInfo and returns "" (or
        // 0L for the size) when either the ad or its info object is missing. Otherwise it returns
        // the library value unchanged.
        if (methodCode == 40038) {
            String appName = "";
            NativeUnifiedADData nativeData = nativeAd;
            if (nativeData != null) {
                NativeUnifiedADAppMiitInfo miitInfo = nativeData.getAppMiitInfo();
                if (miitInfo != null) {
                    appName = miitInfo.getAppName();
                }
            }
            FileUtils.trace();
            return appName;
        } else if (methodCode == 40039) {
            String authorName = "";
            NativeUnifiedADData nativeData = nativeAd;
            if (nativeData != null) {
                NativeUnifiedADAppMiitInfo miitInfo = nativeData.getAppMiitInfo();
                if (miitInfo != null) {
                    authorName = miitInfo.getAuthorName();
                }
            }
            FileUtils.trace();
            return authorName;
        } else if (methodCode == 40040) {
            // The size is returned boxed as a Long, so a caller must pass Long as returnType;
            // Integer would fail at the cast in call.
            long packageSize = 0L;
            NativeUnifiedADData nativeData = nativeAd;
            if (nativeData != null) {
                NativeUnifiedADAppMiitInfo miitInfo = nativeData.getAppMiitInfo();
                if (miitInfo != null) {
                    packageSize = miitInfo.getPackageSizeBytes();
                }
            }
            FileUtils.trace();
            return packageSize;
        } else if (methodCode == 40041) {
            String permissionUrl = "";
            NativeUnifiedADData nativeData = nativeAd;
            if (nativeData != null) {
                NativeUnifiedADAppMiitInfo miitInfo = nativeData.getAppMiitInfo();
                if (miitInfo != null) {
                    permissionUrl = miitInfo.getPermissionsUrl();
                }
            }
            FileUtils.trace();
            return permissionUrl;
        } else if (methodCode == 40042) {
            String privacyUrl = "";
            NativeUnifiedADData nativeData = nativeAd;
            if (nativeData != null) {
                NativeUnifiedADAppMiitInfo miitInfo = nativeData.getAppMiitInfo();
                if (miitInfo != null) {
                    privacyUrl = miitInfo.getPrivacyAgreement();
                }
            }
            FileUtils.trace();
            return privacyUrl;
        } else if (methodCode == 40044) {
            String descUrl = "";
            NativeUnifiedADData nativeData = nativeAd;
            if (nativeData != null) {
                NativeUnifiedADAppMiitInfo miitInfo = nativeData.getAppMiitInfo();
                if (miitInfo != null) {
                    descUrl = miitInfo.getDescriptionUrl();
                }
            }
            FileUtils.trace();
            return descUrl;
        } else if (methodCode == 40043) {
            String versionName = "";
            NativeUnifiedADData nativeData = nativeAd;
            if (nativeData != null) {
                NativeUnifiedADAppMiitInfo miitInfo = nativeData.getAppMiitInfo();
                if (miitInfo != null) {
                    versionName = miitInfo.getVersionName();
                }
            }
            FileUtils.trace();
            return versionName;
        } else if (methodCode == 40032) {
            // The text and image getters return "" when no ad is held, so callers get an empty
            // string rather than null in that case.
            String title = "";
            NativeUnifiedADData nativeData = nativeAd;
            if (nativeData != null) {
                title = nativeData.getTitle();
            }
            FileUtils.trace();
            return title;
        } else if (methodCode == 40033) {
            String desc = "";
            NativeUnifiedADData nativeData = nativeAd;
            if (nativeData != null) {
                desc = nativeData.getDesc();
            }
            FileUtils.trace();
            return desc;
        } else if (methodCode == 40045) {
            String ctaText = "";
            NativeUnifiedADData nativeData = nativeAd;
            if (nativeData != null) {
                ctaText = nativeData.getCTAText();
            }
            FileUtils.trace();
            return ctaText;
        } else if (methodCode == 40046) {
            String iconUrl = "";
            NativeUnifiedADData nativeData = nativeAd;
            if (nativeData != null) {
                iconUrl = nativeData.getIconUrl();
            }
            FileUtils.trace();
            return iconUrl;
        } else if (methodCode == 40047) {
            String imgUrl = "";
            NativeUnifiedADData nativeData = nativeAd;
            if (nativeData != null) {
                imgUrl = nativeData.getImgUrl();
            }
            FileUtils.trace();
            return imgUrl;
        } else if (methodCode == 40048) {
            // Width and height default to 0 without an ad, and each is returned boxed as an
            // Integer.
            int width = 0;
            NativeUnifiedADData nativeData = nativeAd;
            if (nativeData != null) {
                width = nativeData.getPictureWidth();
            }
            FileUtils.trace();
            return width;
        } else if (methodCode == 40049) {
            int height = 0;
            NativeUnifiedADData nativeData = nativeAd;
            if (nativeData != null) {
                height = nativeData.getPictureHeight();
            }
            FileUtils.trace();
            return height;
        } else if (methodCode == 40050) {
            // Without an ad, a new empty list is returned so callers can iterate it. With an ad,
            // getImgList's own result is returned as it is.
            List<String> imgList = nativeAd != null ? nativeAd.getImgList() : new ArrayList<>(0);
            Objects.toString(imgList);
            if (imgList != null) {
                imgList.size();
            }
            FileUtils.trace();
            return imgList;
        } else if (methodCode == 40051) {
            int score = 0;
            NativeUnifiedADData nativeData = nativeAd;
            if (nativeData != null) {
                score = nativeData.getAppScore();
            }
            FileUtils.trace();
            return score;
        } else if (methodCode == 40052) {
            boolean isAppAd = false;
            NativeUnifiedADData nativeData = nativeAd;
            if (nativeData != null) {
                isAppAd = nativeData.isAppAd();
            }
            FileUtils.trace();
            return isAppAd;
        } else if (methodCode == 40003) {
            // The eCPM defaults to -1, not 0, when no ad is held, which matches the interstitial
            // bridge.
            int ecpm = nativeAd != null ? nativeAd.getECPM() : -1;
            FileUtils.trace();
            return ecpm;
        } else if (methodCode == 40004) {
            String ecpmLevel = "";
            NativeUnifiedADData nativeData = nativeAd;
            if (nativeData != null) {
                ecpmLevel = nativeData.getECPMLevel();
            }
            FileUtils.trace();
            return ecpmLevel;
        } else if (methodCode == 40053) {
            // This default is 1 when no ad is held, unlike the 0 used by the other integer
            // getters.
            int appStatus = 1;
            NativeUnifiedADData nativeData = nativeAd;
            if (nativeData != null) {
                appStatus = nativeData.getAppStatus();
            }
            FileUtils.trace();
            return appStatus;
        } else if (methodCode == 40010) {
            // The && short-circuits, so isValid is called only on a non-null ad.
            boolean valid = nativeAd != null && nativeAd.isValid();
            FileUtils.trace();
            return valid;
        } else if (methodCode == 40054) {
            View view = (View) MediationValueUtil.objectValue(values.get(50013), View.class, null);
            // instanceof is false for null, so a missing view at key 50013 yields false.
            boolean isContainer = view instanceof NativeAdContainer;
            FileUtils.trace();
            return isContainer;
        } else if (methodCode == 40055) {
            Context context = (Context) MediationValueUtil.objectValue(values.get(10000), Context.class, null);
            Objects.toString(context);
            FileUtils.trace();
            // A new container is built on every call, and the caller owns it. Without a Context
            // the result is null.
            return context != null ? new NativeAdContainer(context) : null;
        } else if (methodCode == 40056) {
            Context context = (Context) MediationValueUtil.objectValue(values.get(10000), Context.class, null);
            ViewGroup container = (ViewGroup) MediationValueUtil.objectValue(values.get(50013), ViewGroup.class, null);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) MediationValueUtil.objectValue(values.get(50017), FrameLayout.LayoutParams.class, null);
            List clickableViews = (List) MediationValueUtil.objectValue(values.get(50018), List.class, null);
            List ctaViews = (List) MediationValueUtil.objectValue(values.get(50019), List.class, null);
            Objects.toString(context);
            Objects.toString(container);
            Objects.toString(layoutParams);
            Objects.toString(clickableViews);
            Objects.toString(ctaViews);
            FileUtils.trace();
            NativeUnifiedADData nativeData = nativeAd;
            // Binding happens only when the container is a NativeAdContainer. A plain FrameLayout,
            // or a null container, is skipped without any signal. The context, layout params and
            // both view lists are passed on as received, including null.
            if (nativeData != null && container instanceof NativeAdContainer) {
                nativeData.bindAdToView(context, (NativeAdContainer) container, layoutParams, clickableViews, ctaViews);
            }
            return null;
        } else if (methodCode == 40057) {
            Context context = (Context) MediationValueUtil.objectValue(values.get(10000), Context.class, null);
            Objects.toString(context);
            FileUtils.trace();
            // A new MediaView is created on every call, and this is the view type that 40058
            // requires.
            return context != null ? new MediaView(context) : null;
        } else if (methodCode == 40058) {
            ViewGroup mediaContainer = (ViewGroup) MediationValueUtil.objectValue(values.get(50013), ViewGroup.class, null);
            Object videoOptionObj = MediationValueUtil.objectValue(values.get(50020), Object.class, null);
            Objects.toString(mediaContainer);
            Objects.toString(videoOptionObj);
            FileUtils.trace();
            // The option from key 50020 is used only if it really is a VideoOption; anything else,
            // including null, falls back to a default-built option.
            VideoOption option = new VideoOption.Builder().build();
            if (videoOptionObj instanceof VideoOption) {
                option = (VideoOption) videoOptionObj;
            }
            // Media binding needs both a MediaView container and a held ad. Otherwise the call
            // does nothing.
            if (mediaContainer instanceof MediaView && nativeAd != null) {
                nativeAd.bindMediaView((MediaView) mediaContainer, option, eventListener);
            }
            return null;
        } else if (methodCode == 40059) {
            List ctaViews = (List) MediationValueUtil.objectValue(values.get(50021), List.class, null);
            Objects.toString(ctaViews);
            FileUtils.trace();
            // The CTA view list from key 50021 is passed on unchanged, even when it is null.
            if (nativeAd != null) {
                nativeAd.bindCTAViews(ctaViews);
            }
            return null;
        } else if (methodCode == 40060) {
            FileUtils.trace();
            if (nativeAd != null) {
                // Each call builds a new GdtAdAdapter tied to this bridge with the code 15, rather
                // than reusing the loader's adapter.
                nativeAd.setNativeAdEventListener(new GdtAdAdapter(this, 15));
            }
            return null;
        } else if (methodCode == 40009) {
            // The object at key 50009 is converted to a Function and replaces any earlier
            // callback, including with null.
            callback = AdnAdapterBridgeWrapper.covertToFunction(MediationValueUtil.objectValue(values.get(50009), Object.class, null));
            return null;
        } else if (methodCode == 40021) {
            int adPatternType = nativeAd != null ? nativeAd.getAdPatternType() : 0;
            FileUtils.trace();
            return adPatternType;
        } else if (methodCode == 40015) {
            // Returns null, not an empty map, when no ad is held.
            Map extraInfo = nativeAd != null ? nativeAd.getExtraInfo() : null;
            Objects.toString(extraInfo);
            FileUtils.trace();
            return extraInfo;
        } else if (methodCode == 40061) {
            FileUtils.trace();
            if (nativeAd != null) {
                // Resume and pause only forward to the ad; with no ad held, they are skipped.
                nativeAd.resume();
            }
            return null;
        } else if (methodCode == 40062) {
            FileUtils.trace();
            if (nativeAd != null) {
                nativeAd.pauseVideo();
            }
            return null;
        } else if (methodCode == 40011) {
            FileUtils.trace();
            // The flag is set before the null check, so 40012 reports true after the first 40011
            // even if no ad was ever assigned.
            destroyed = true;
            NativeUnifiedADData nativeData = nativeAd;
            if (nativeData != null) {
                nativeData.destroy();
                // Clearing the reference makes every later getter return its default and every
                // action a no-op.
                nativeAd = null;
            }
            return null;
        } else if (methodCode == 40012) {
            boolean isDestroyed = destroyed;
            FileUtils.trace();
            return isDestroyed;
        } else if (methodCode == 40063) {
            FileUtils.trace();
            if (nativeAd != null) {
                // The download controls are forwarded only when an ad is held.
                nativeAd.pauseAppDownload();
            }
            return null;
        } else if (methodCode == 40064) {
            FileUtils.trace();
            if (nativeAd != null) {
                nativeAd.resumeAppDownload();
            }
            return null;
        } else if (methodCode == 40013) {
            // When key 50007 is absent, the win price defaults to 0.
            int winPrice = MediationValueUtil.objectValue(values.get(50007), Integer.class, 0).intValue();
            FileUtils.trace();
            if (nativeAd != null) {
                nativeAd.sendWinNotification(winPrice);
            }
            return null;
        } else if (methodCode == 40014) {
            Map<String, Object> lossParams = (Map<String, Object>) MediationValueUtil.objectValue(values.get(50010), Map.class, null);
            Objects.toString(lossParams);
            FileUtils.trace();
            if (lossParams != null && nativeAd != null) {
                int lossReasonInt = LossReasonParser.parse(lossParams.get("bidding_lose_reason"));
                // Only a positive parsed reason is reported. The first argument is always 0 and
                // the third is always null.
                if (lossReasonInt > 0) {
                    nativeAd.sendLossNotification(0, lossReasonInt, null);
                }
            }
            return null;
        } else if (methodCode == 40065) {
            FileUtils.trace();
            if (nativeAd != null) {
                nativeAd.negativeFeedback();
            }
            return null;
        } else if (methodCode == 40007) {
            if (nativeAd != null) {
                // The bid price is read only when an ad exists, and it defaults to 0 when key
                // 50007 is absent.
                int price = MediationValueUtil.objectValue(values.get(50007), Integer.class, 0).intValue();
                FileUtils.trace();
                nativeAd.setBidECPM(price);
            }
            return null;
        } else {
            return null;
        }
    }

    // Sends event 60004 to the registered mediation callback, if any
    public final void notifyCallback() {
        if (callback != null) {
            // The same SparseArray instance that the helper receives is then handed to
            // callback.apply, and the callback's return value is ignored.
            SparseArray params = new SparseArray();
            io.ktor.client.request.b.t(60004, params, -99999987, -99999985, Void.class);
            callback.apply(params);
        }
    }

    @Override
    public <T> T call(int methodCode, ValueSet value, Class<T> returnType) {
        // The cast to T is unchecked, so returnType must match the branch's result; for example,
        // 40040 needs Long, 40052 needs Boolean and 40050 needs List.
        return (T) applyFunction(methodCode, AdnAdapterValueSetBuilder.converToSparseArray(value), returnType);
    }

    @Override
    public final SparseArray get() {
        // No values of its own are exposed; both accessors return null.
        return null;
    }

    @Override
    public final ValueSet values() {
        return null;
    }

}
