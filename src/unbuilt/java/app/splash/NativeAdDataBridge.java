/*
 * Exposes one native ad object from the ad SDK to a mediation layer through a single integer-coded
 * dispatch. call converts the incoming ValueSet to a SparseArray and passes it to applyFunction,
 * which reads its arguments by integer key. Each branch then does one of four things: returns an
 * ad field, creates a container or media view, binds caller views to the ad, or forwards a
 * lifecycle or bidding signal. Every branch reads the shared nativeAd field, and this class only
 * ever assigns it null, in the destroy branch. A callback stored by type 40009 is fired later by
 * notifyCallback.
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

/**
 * Its fields are public and filled in by other code. Within this class, only type 40011 changes
 * nativeAd and only type 40009 sets callback.
 */
public final class NativeAdDataBridge extends AdnAdapterBaseFunction implements Bridge {
    public NativeUnifiedADData nativeAd;
    /**
     * Passed as the media listener when type 40058 binds a MediaView. It stays null unless other
     * code assigns it.
     */
    public GdtAdAdapter listener;
    public Function callback;
    /**
     * Volatile, so a flag written by type 40011 on one thread is seen by a type 40012 query on
     * another.
     */
    public volatile boolean destroyed;

    @Override
    public <T> T call(int type, ValueSet valueSet, Class<T> tClass) {
        // The cast to T is unchecked and erased. A result whose type does not match tClass fails
        // with a ClassCastException where the caller uses the value, not here.
        return (T) applyFunction(type, AdnAdapterValueSetBuilder.converToSparseArray(valueSet), tClass);
    }

    @Override
    public final Object applyFunction(int type, SparseArray value, Class valueType) {
        if (type == 40038) {
            // Types 40038 to 40044 each fetch the app info object again and return "" when either
            // nativeAd or that object is null.
            final NativeUnifiedADAppMiitInfo nativeUnifiedADAppMiitInfo = nativeAd != null ? nativeAd.getAppMiitInfo() : null;
            final String appName = nativeUnifiedADAppMiitInfo != null ? nativeUnifiedADAppMiitInfo.getAppName() : "";
            FileUtils.logDebug();
            return appName;
        } else if (type == 40039) {
            final NativeUnifiedADAppMiitInfo nativeUnifiedADAppMiitInfo = nativeAd != null ? nativeAd.getAppMiitInfo() : null;
            final String authorName = nativeUnifiedADAppMiitInfo != null ? nativeUnifiedADAppMiitInfo.getAuthorName() : "";
            FileUtils.logDebug();
            return authorName;
        } else if (type == 40040) {
            final NativeUnifiedADAppMiitInfo nativeUnifiedADAppMiitInfo = nativeAd != null ? nativeAd.getAppMiitInfo() : null;
            // The long result is boxed to a Long on return, and 0 is returned when there is no ad
            // or app info.
            final long packageSizeBytes = nativeUnifiedADAppMiitInfo != null ? nativeUnifiedADAppMiitInfo.getPackageSizeBytes() : 0;
            FileUtils.logDebug();
            return packageSizeBytes;
        } else if (type == 40041) {
            final NativeUnifiedADAppMiitInfo nativeUnifiedADAppMiitInfo = nativeAd != null ? nativeAd.getAppMiitInfo() : null;
            final String permissionsUrl = nativeUnifiedADAppMiitInfo != null ? nativeUnifiedADAppMiitInfo.getPermissionsUrl() : "";
            FileUtils.logDebug();
            return permissionsUrl;
        } else if (type == 40042) {
            final NativeUnifiedADAppMiitInfo nativeUnifiedADAppMiitInfo = nativeAd != null ? nativeAd.getAppMiitInfo() : null;
            final String privacyAgreement = nativeUnifiedADAppMiitInfo != null ? nativeUnifiedADAppMiitInfo.getPrivacyAgreement() : "";
            FileUtils.logDebug();
            return privacyAgreement;
        } else if (type == 40044) {
            final NativeUnifiedADAppMiitInfo nativeUnifiedADAppMiitInfo = nativeAd != null ? nativeAd.getAppMiitInfo() : null;
            final String descriptionUrl = nativeUnifiedADAppMiitInfo != null ? nativeUnifiedADAppMiitInfo.getDescriptionUrl() : "";
            FileUtils.logDebug();
            return descriptionUrl;
        } else if (type == 40043) {
            final NativeUnifiedADAppMiitInfo nativeUnifiedADAppMiitInfo = nativeAd != null ? nativeAd.getAppMiitInfo() : null;
            final String versionName = nativeUnifiedADAppMiitInfo != null ? nativeUnifiedADAppMiitInfo.getVersionName() : "";
            FileUtils.logDebug();
            return versionName;
        } else if (type == 40032) {
            final String title = nativeAd != null ? nativeAd.getTitle() : "";
            FileUtils.logDebug();
            return title;
        } else if (type == 40033) {
            final String desc = nativeAd != null ? nativeAd.getDesc() : "";
            FileUtils.logDebug();
            return desc;
        } else if (type == 40045) {
            final String cTAText = nativeAd != null ? nativeAd.getCTAText() : "";
            FileUtils.logDebug();
            return cTAText;
        } else if (type == 40046) {
            final String iconUrl = nativeAd != null ? nativeAd.getIconUrl() : "";
            FileUtils.logDebug();
            return iconUrl;
        } else if (type == 40047) {
            final String imgUrl = nativeAd != null ? nativeAd.getImgUrl() : "";
            FileUtils.logDebug();
            return imgUrl;
        } else if (type == 40048) {
            final int pictureWidth = nativeAd != null ? nativeAd.getPictureWidth() : 0;
            FileUtils.logDebug();
            return pictureWidth;
        } else if (type == 40049) {
            final int pictureHeight = nativeAd != null ? nativeAd.getPictureHeight() : 0;
            FileUtils.logDebug();
            return pictureHeight;
        } else if (type == 40050) {
            // Only the no-ad fallback is known to be non-null, so the list is null-checked before
            // use and may still be returned as null.
            final List<String> imgList = nativeAd != null ? nativeAd.getImgList() : new ArrayList<>(0);
            Objects.toString(imgList);
            if (imgList != null) {
                imgList.size();
            }
            FileUtils.logDebug();
            return imgList;
        } else if (type == 40051) {
            final int appScore = nativeAd != null ? nativeAd.getAppScore() : 0;
            FileUtils.logDebug();
            return appScore;
        } else if (type == 40052) {
            final boolean appAd = nativeAd != null ? nativeAd.isAppAd() : false;
            FileUtils.logDebug();
            return appAd;
        } else if (type == 40003) {
            // Defaults to -1 rather than the 0 used by the other int getters, so a missing ad is
            // distinguishable from a zero price.
            final int ecpm = nativeAd != null ? nativeAd.getECPM() : -1;
            FileUtils.logDebug();
            return ecpm;
        } else if (type == 40004) {
            final String ecpmlevel = nativeAd != null ? nativeAd.getECPMLevel() : "";
            FileUtils.logDebug();
            return ecpmlevel;
        } else if (type == 40053) {
            // Defaults to 1, not 0, when no ad is held.
            final int appStatus = nativeAd != null ? nativeAd.getAppStatus() : 1;
            FileUtils.logDebug();
            return appStatus;
        } else if (type == 40010) {
            final Boolean isValid = nativeAd != null ? nativeAd.isValid() : false;
            FileUtils.logDebug();
            return isValid;
        } else if (type == 40054) {
            // A null or absent value at key 50013 yields false, because instanceof is false for
            // null.
            final View object = MediationValueUtil.objectValue(value.get(50013), View.class, null);
            final boolean value2 = object instanceof NativeAdContainer;
            FileUtils.logDebug();
            return value2;
        } else if (type == 40055) {
            // Builds a new NativeAdContainer from the context at key 10000. A null context falls
            // through to the final return null.
            final Context context = (Context) MediationValueUtil.objectValue(value.get(10000), Context.class, null);
            Objects.toString(context);
            FileUtils.logDebug();
            if (context != null) {
                return new NativeAdContainer(context);
            }
        } else if (type == 40056) {
            final Context context = (Context) MediationValueUtil.objectValue(value.get(10000), Context.class, null);
            final ViewGroup viewGroup = (ViewGroup) MediationValueUtil.objectValue(value.get(50013), ViewGroup.class, null);
            final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) MediationValueUtil.objectValue(value.get(50017), FrameLayout.LayoutParams.class, null);
            final List<View> list = (List<View>) MediationValueUtil.objectValue(value.get(50018), List.class, null);
            final List<View> list2 = (List<View>) MediationValueUtil.objectValue(value.get(50019), List.class, null);
            Objects.toString(context);
            Objects.toString(viewGroup);
            Objects.toString(layoutParams);
            Objects.toString(list);
            Objects.toString(list2);
            FileUtils.logDebug();
            // Binding happens only when an ad is held and key 50013 holds a NativeAdContainer,
            // such as one from type 40055. Otherwise nothing happens. The context, layout params
            // and both view lists are passed as received, and any of them may be null.
            if (nativeAd != null && viewGroup instanceof NativeAdContainer) {
                nativeAd.bindAdToView(context, (NativeAdContainer) viewGroup, layoutParams, list, list2);
            }
        } else if (type == 40057) {
            final Context context = (Context) MediationValueUtil.objectValue(value.get(10000), Context.class, null);
            Objects.toString(context);
            FileUtils.logDebug();
            if (context != null) {
                return new MediaView(context);
            }
        } else if (type == 40058) {
            final ViewGroup viewGroup = (ViewGroup) MediationValueUtil.objectValue(value.get(50013), ViewGroup.class, null);
            final Object value3 = MediationValueUtil.objectValue(value.get(50020), Object.class, null);
            Objects.toString(viewGroup);
            Objects.toString(value3);
            FileUtils.logDebug();
            // A default VideoOption is built on every call and replaced only when key 50020 holds
            // a VideoOption instance.
            VideoOption videoOption = new VideoOption.Builder().build();
            if (value3 instanceof VideoOption) {
                videoOption = (VideoOption) value3;
            }
            // Binds only when key 50013 holds a MediaView, such as one created by type 40057.
            if (viewGroup instanceof MediaView) {
                if (nativeAd != null) {
                    nativeAd.bindMediaView((MediaView) viewGroup, videoOption, listener);
                }
            }
        } else if (type == 40059) {
            final List<View> list3 = (List<View>) MediationValueUtil.objectValue(value.get(50021), List.class, null);
            Objects.toString(list3);
            FileUtils.logDebug();
            if (nativeAd != null) {
                nativeAd.bindCTAViews(list3);
            }
        } else if (type == 40060) {
            FileUtils.logDebug();
            if (nativeAd != null) {
                // A new handler wrapping this bridge is installed on each call.
                nativeAd.setNativeAdEventListener(new MultiAdHandler(this, 16));
            }
        } else if (type == 40009) {
            final Object object2 = MediationValueUtil.objectValue(value.get(50009), Object.class, null);
            // Replaces any earlier callback. notifyCallback reads this field.
            callback = AdnAdapterBridgeWrapper.covertToFunction(object2);
        } else if (type == 40021) {
            final int adPatternType = nativeAd != null ? nativeAd.getAdPatternType() : 0;
            FileUtils.logDebug();
            return adPatternType;
        } else if (type == 40015) {
            // Returns null, not an empty map, when no ad is held.
            final Map<String, Object> extraInfo = nativeAd != null ? nativeAd.getExtraInfo() : null;
            Objects.toString(extraInfo);
            FileUtils.logDebug();
            return extraInfo;
        } else if (type == 40061) {
            FileUtils.logDebug();
            if (nativeAd != null) {
                nativeAd.resume();
            }
        } else if (type == 40062) {
            FileUtils.logDebug();
            if (nativeAd != null) {
                nativeAd.pauseVideo();
            }
        } else if (type == 40011) {
            FileUtils.logDebug();
            // The flag is set before destroy, so type 40012 reports true even if destroy throws.
            // Clearing nativeAd afterwards turns later getters into defaults and action branches
            // into no-ops, so a repeated 40011 only sets the flag again.
            destroyed = true;
            if (nativeAd != null) {
                nativeAd.destroy();
                nativeAd = null;
            }
        } else if (type == 40012) {
            final boolean isDestroyed = destroyed;
            FileUtils.logDebug();
            return isDestroyed;
        } else if (type == 40063) {
            FileUtils.logDebug();
            if (nativeAd != null) {
                nativeAd.pauseAppDownload();
            }
        } else if (type == 40064) {
            FileUtils.logDebug();
            if (nativeAd != null) {
                nativeAd.resumeAppDownload();
            }
        } else if (type == 40013) {
            // The win price comes from key 50007 and is 0 when that key is absent.
            final int intValue = MediationValueUtil.objectValue(value.get(50007), Integer.class, 0);
            FileUtils.logDebug();
            if (nativeAd != null) {
                nativeAd.sendWinNotification(intValue);
            }
        } else if (type == 40014) {
            final Map<String, Object> map = (Map<String, Object>) MediationValueUtil.objectValue(value.get(50010), Map.class, null);
            Objects.toString(map);
            FileUtils.logDebug();
            if (map != null && nativeAd != null) {
                // The reason is parsed from the "bidding_lose_reason" entry of the map at key
                // 50010. A loss notification goes out only for a positive result: a parsed value
                // of 0 or below sends nothing.
                final int intValue2 = LossReasonParser.parse(map.get("bidding_lose_reason"));
                if (intValue2 > 0) {
                    nativeAd.sendLossNotification(0, intValue2, null);
                }
            }
        } else if (type == 40065) {
            FileUtils.logDebug();
            if (nativeAd != null) {
                nativeAd.negativeFeedback();
            }
        } else if (type == 40007) {
            // The price at key 50007 is read only when an ad is held, and defaults to 0.
            if (nativeAd != null) {
                final int intValue3 = MediationValueUtil.objectValue(value.get(50007), Integer.class, 0);
                FileUtils.logDebug();
                nativeAd.setBidECPM(intValue3);
            }
        }
        return null;
    }

    @Override
    public final SparseArray get() {
        // Neither get nor values exposes data; both return null.
        return null;
    }

    @Override
    public final ValueSet values() {
        return null;
    }

    // Sends event 60004 to the registered callback, if any
    public final void notifyCallback() {
        // Does nothing until type 40009 has stored a callback. A new SparseArray is built for each
        // notification.
        if (callback != null) {
            final SparseArray sparseArray = new SparseArray();
            io.ktor.client.request.b.t(60004, sparseArray, -99999987, -99999985, Void.class);
            callback.apply(sparseArray);
        }
    }
}
