/*
 * Exposes one native ad to the mediation bridge protocol: call converts each value set to a sparse
 * array and applyFunction dispatches on the type code, returning ad fields, building container and
 * media views, binding them, relaying bids and handling teardown. The nativeAd field is the shared
 * state; it is not assigned here except to null on destroy, and every branch falls back to a fixed
 * value or does nothing while it is null. A separate volatile destroyed flag records teardown, so
 * destroyed status does not depend on whether an ad was ever set. invokeCallback notifies the
 * stored callback, if any.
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

import app.telemetry.FileUtils;
import ad.task.LossReasonParser;
import ad.gdt.GdtAdAdapter;
import app.ads.gdt.MultiAdHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class NativeAdBridge2 extends AdnAdapterBaseFunction implements Bridge {

    /**
     * Set only by type 40009 and read by invokeCallback; null until then, which makes
     * invokeCallback a no-op.
     */
    public Function callback;
    /**
     * Passed to bindMediaView; it is not assigned in this class, so it stays null unless set from
     * outside.
     */
    public MultiAdHandler adListener;
    /**
     * Volatile so a destroy on one thread is seen by a status query on another; set by type 40011
     * and never reset here.
     */
    public volatile boolean destroyed;
    public NativeUnifiedADData nativeAd;

    @Override
    public final Object applyFunction(int type, SparseArray parameter, Class valueType) {
        // When no ad is present, the text getters return an empty string instead of reading the
        // ad.
        if (type == 40033) {
            NativeUnifiedADData ad = this.nativeAd;
            String desc = ad != null ? ad.getDesc() : "";
            FileUtils.trace();
            return desc;
        }
        if (type == 40045) {
            NativeUnifiedADData ad = this.nativeAd;
            String ctaText = ad != null ? ad.getCTAText() : "";
            FileUtils.trace();
            return ctaText;
        }
        if (type == 40046) {
            NativeUnifiedADData ad = this.nativeAd;
            String iconUrl = ad != null ? ad.getIconUrl() : "";
            FileUtils.trace();
            return iconUrl;
        }
        if (type == 40047) {
            NativeUnifiedADData ad = this.nativeAd;
            String imgUrl = ad != null ? ad.getImgUrl() : "";
            FileUtils.trace();
            return imgUrl;
        }
        if (type == 40032) {
            NativeUnifiedADData ad = this.nativeAd;
            String title = ad != null ? ad.getTitle() : "";
            FileUtils.trace();
            return title;
        }
        // Numeric fallbacks without an ad: 0 for picture width, height and app score.
        if (type == 40048) {
            NativeUnifiedADData ad = this.nativeAd;
            int width = ad != null ? ad.getPictureWidth() : 0;
            FileUtils.trace();
            return Integer.valueOf(width);
        }
        if (type == 40049) {
            NativeUnifiedADData ad = this.nativeAd;
            int height = ad != null ? ad.getPictureHeight() : 0;
            FileUtils.trace();
            return Integer.valueOf(height);
        }
        if (type == 40050) {
            NativeUnifiedADData ad = this.nativeAd;
            // An empty list with zero capacity when there is no ad; a fresh list on each call.
            List<String> imgList = ad != null ? ad.getImgList() : new ArrayList<>(0);
            FileUtils.trace();
            return imgList;
        }
        if (type == 40051) {
            NativeUnifiedADData ad = this.nativeAd;
            int appScore = ad != null ? ad.getAppScore() : 0;
            FileUtils.trace();
            return appScore;
        }
        if (type == 40052) {
            NativeUnifiedADData ad = this.nativeAd;
            // False when there is no ad; the short-circuit avoids calling into a null ad.
            boolean isAppAd = ad != null && ad.isAppAd();
            FileUtils.trace();
            return Boolean.valueOf(isAppAd);
        }
        if (type == 40004) {
            NativeUnifiedADData ad = this.nativeAd;
            String ecpmLevel = ad != null ? ad.getECPMLevel() : "";
            FileUtils.trace();
            return ecpmLevel;
        }
        // ECPM falls back to -1, not 0, when there is no ad, while the ECPM level above falls back
        // to an empty string.
        if (type == 40003) {
            NativeUnifiedADData ad = this.nativeAd;
            int ecpm = ad != null ? ad.getECPM() : -1;
            FileUtils.trace();
            return Integer.valueOf(ecpm);
        }
        if (type == 40053) {
            NativeUnifiedADData ad = this.nativeAd;
            // App status falls back to 1 with no ad, unlike the other numeric getters that use 0.
            int appStatus = ad != null ? ad.getAppStatus() : 1;
            FileUtils.trace();
            return Integer.valueOf(appStatus);
        }
        // The app-info getters below need both the ad and its app info object; if either is
        // missing they return an empty string, or 0 for package size.
        if (type == 40038) {
            NativeUnifiedADData ad = this.nativeAd;
            String value = "";
            if (ad != null) {
                NativeUnifiedADAppMiitInfo miitInfo = ad.getAppMiitInfo();
                if (miitInfo != null) {
                    value = miitInfo.getAppName();
                }
            }
            FileUtils.trace();
            return value;
        }
        if (type == 40039) {
            NativeUnifiedADData ad = this.nativeAd;
            String value = "";
            if (ad != null) {
                NativeUnifiedADAppMiitInfo miitInfo = ad.getAppMiitInfo();
                if (miitInfo != null) {
                    value = miitInfo.getAuthorName();
                }
            }
            FileUtils.trace();
            return value;
        }
        if (type == 40040) {
            NativeUnifiedADData ad = this.nativeAd;
            long packageSize = 0;
            if (ad != null) {
                NativeUnifiedADAppMiitInfo miitInfo = ad.getAppMiitInfo();
                if (miitInfo != null) {
                    packageSize = miitInfo.getPackageSizeBytes();
                }
            }
            FileUtils.trace();
            return Long.valueOf(packageSize);
        }
        if (type == 40041) {
            NativeUnifiedADData ad = this.nativeAd;
            String value = "";
            if (ad != null) {
                NativeUnifiedADAppMiitInfo miitInfo = ad.getAppMiitInfo();
                if (miitInfo != null) {
                    value = miitInfo.getPermissionsUrl();
                }
            }
            FileUtils.trace();
            return value;
        }
        if (type == 40042) {
            NativeUnifiedADData ad = this.nativeAd;
            String value = "";
            if (ad != null) {
                NativeUnifiedADAppMiitInfo miitInfo = ad.getAppMiitInfo();
                if (miitInfo != null) {
                    value = miitInfo.getPrivacyAgreement();
                }
            }
            FileUtils.trace();
            return value;
        }
        if (type == 40044) {
            NativeUnifiedADData ad = this.nativeAd;
            String value = "";
            if (ad != null) {
                NativeUnifiedADAppMiitInfo miitInfo = ad.getAppMiitInfo();
                if (miitInfo != null) {
                    value = miitInfo.getDescriptionUrl();
                }
            }
            FileUtils.trace();
            return value;
        }
        if (type == 40043) {
            NativeUnifiedADData ad = this.nativeAd;
            String value = "";
            if (ad != null) {
                NativeUnifiedADAppMiitInfo miitInfo = ad.getAppMiitInfo();
                if (miitInfo != null) {
                    value = miitInfo.getVersionName();
                }
            }
            FileUtils.trace();
            return value;
        }
        if (type == 40010) {
            NativeUnifiedADData ad = this.nativeAd;
            // Validity reads false both when there is no ad and when the ad reports itself
            // invalid.
            Boolean valid = Boolean.valueOf(ad != null ? ad.isValid() : false);
            FileUtils.trace();
            return valid;
        }
        if (type == 40054) {
            // Only checks the type of the supplied view; a null or missing view yields false.
            boolean isContainer = MediationValueUtil.objectValue(parameter.get(50013), View.class, null) instanceof NativeAdContainer;
            FileUtils.trace();
            return Boolean.valueOf(isContainer);
        }
        if (type == 40055) {
            Context context = MediationValueUtil.objectValue(parameter.get(10000), Context.class, null);
            FileUtils.trace();
            if (context != null) {
                // Builds a new container on each call, or returns null with no context; the result
                // is what type 40056 expects as its group.
                return new NativeAdContainer(context);
            }
            return null;
        }
        if (type == 40056) {
            Context context = MediationValueUtil.objectValue(parameter.get(10000), Context.class, null);
            ViewGroup group = MediationValueUtil.objectValue(parameter.get(50013), ViewGroup.class, null);
            FrameLayout.LayoutParams layoutParams = MediationValueUtil.objectValue(parameter.get(50017), FrameLayout.LayoutParams.class, null);
            List clickViews = MediationValueUtil.objectValue(parameter.get(50018), List.class, null);
            List customClickViews = MediationValueUtil.objectValue(parameter.get(50019), List.class, null);
            FileUtils.trace();
            // Binding requires the group to be a container, such as one from type 40055; other
            // ViewGroups are ignored silently. Context, layout params and both click-view lists
            // are passed through as given, possibly null.
            if (this.nativeAd != null && (group instanceof NativeAdContainer)) {
                this.nativeAd.bindAdToView(context, (NativeAdContainer) group, layoutParams, clickViews, customClickViews);
            }
            return null;
        }
        if (type == 40057) {
            Context context = MediationValueUtil.objectValue(parameter.get(10000), Context.class, null);
            FileUtils.trace();
            if (context != null) {
                // A new media view per call; type 40058 only binds groups of this type.
                return new MediaView(context);
            }
            return null;
        }
        if (type == 40058) {
            ViewGroup group = MediationValueUtil.objectValue(parameter.get(50013), ViewGroup.class, null);
            Object optionValue = MediationValueUtil.objectValue(parameter.get(50020), Object.class, null);
            FileUtils.trace();
            // The video option defaults to a fresh builder-built one unless the caller passed a
            // VideoOption; the media view is bound with adListener.
            VideoOption videoOption = new VideoOption.Builder().build();
            if (optionValue instanceof VideoOption) {
                videoOption = (VideoOption) optionValue;
            }
            if ((group instanceof MediaView) && this.nativeAd != null) {
                this.nativeAd.bindMediaView((MediaView) group, videoOption, this.adListener);
            }
            return null;
        }
        if (type == 40059) {
            List ctaViews = MediationValueUtil.objectValue(parameter.get(50021), List.class, null);
            FileUtils.trace();
            if (this.nativeAd != null) {
                // The CTA view list is passed even when absent, as null.
                this.nativeAd.bindCTAViews(ctaViews);
            }
            return null;
        }
        if (type == 40060) {
            FileUtils.trace();
            if (this.nativeAd != null) {
                // A new event listener is built per call and only installed when an ad exists.
                this.nativeAd.setNativeAdEventListener(new GdtAdAdapter(this, 12));
            }
            return null;
        }
        if (type == 40009) {
            this.callback = AdnAdapterBridgeWrapper.covertToFunction(MediationValueUtil.objectValue(parameter.get(50009), Object.class, null));
            return null;
        }
        if (type == 40021) {
            NativeUnifiedADData ad = this.nativeAd;
            // Pattern type falls back to 0.
            int patternType = ad != null ? ad.getAdPatternType() : 0;
            FileUtils.trace();
            return Integer.valueOf(patternType);
        }
        if (type == 40015) {
            NativeUnifiedADData ad = this.nativeAd;
            Map extraInfo = ad != null ? ad.getExtraInfo() : null;
            // Extra info is null, not an empty map, when there is no ad.
            FileUtils.trace();
            return extraInfo;
        }
        if (type == 40061) {
            FileUtils.trace();
            if (this.nativeAd != null) {
                // Resume, pause video, pause download and resume download each do nothing without
                // an ad and return null.
                this.nativeAd.resume();
            }
            return null;
        }
        if (type == 40062) {
            FileUtils.trace();
            if (this.nativeAd != null) {
                this.nativeAd.pauseVideo();
            }
            return null;
        }
        if (type == 40011) {
            FileUtils.trace();
            // The flag is set before the ad check, so destroy marks the bridge destroyed even when
            // no ad was ever set, and nativeAd is cleared after destroy so later calls become
            // no-ops.
            this.destroyed = true;
            if (this.nativeAd != null) {
                this.nativeAd.destroy();
                this.nativeAd = null;
            }
            return null;
        }
        if (type == 40012) {
            // Reads the flag rather than testing nativeAd for null, so a bridge that never had an
            // ad reports false until destroyed.
            boolean isDestroyed = this.destroyed;
            FileUtils.trace();
            return Boolean.valueOf(isDestroyed);
        }
        if (type == 40063) {
            FileUtils.trace();
            if (this.nativeAd != null) {
                this.nativeAd.pauseAppDownload();
            }
            return null;
        }
        if (type == 40064) {
            FileUtils.trace();
            if (this.nativeAd != null) {
                this.nativeAd.resumeAppDownload();
            }
            return null;
        }
        if (type == 40013) {
            // A missing price defaults to 0.
            int price = MediationValueUtil.objectValue(parameter.get(50007), Integer.class, 0).intValue();
            FileUtils.trace();
            if (this.nativeAd != null) {
                this.nativeAd.sendWinNotification(price);
            }
            return null;
        }
        if (type == 40014) {
            Map extraParams = MediationValueUtil.objectValue(parameter.get(50010), Map.class, null);
            FileUtils.trace();
            if (extraParams != null && this.nativeAd != null) {
                // Loss is reported only for a positive parsed reason, with 0 as the first argument
                // and null as the third.
                int reason = LossReasonParser.parse(extraParams.get("bidding_lose_reason"));
                if (reason > 0) {
                    this.nativeAd.sendLossNotification(0, reason, null);
                }
            }
            return null;
        }
        if (type == 40065) {
            FileUtils.trace();
            if (this.nativeAd != null) {
                // Feedback is forwarded only when an ad exists.
                this.nativeAd.negativeFeedback();
            }
            return null;
        }
        // Every unmatched type ends here with null; only 40007 with an ad present goes on to set
        // the bid ECPM, defaulting the value to 0.
        if (type != 40007 || this.nativeAd == null) {
            return null;
        }
        int bidEcpm = MediationValueUtil.objectValue(parameter.get(50007), Integer.class, 0).intValue();
        FileUtils.trace();
        this.nativeAd.setBidECPM(bidEcpm);
        return null;
    }

    public final void invokeCallback() {
        if (this.callback != null) {
            // Builds a fresh sparse array for each notification and fills it through the helper
            // before applying the callback; the callback's return value is ignored.
            SparseArray sparseArray = new SparseArray();
            io.ktor.client.request.b.t(60004, sparseArray, -99999987, -99999985, Void.class);
            this.callback.apply(sparseArray);
        }
    }

    @Override // com.bykv.vk.openvk.api.proto.Bridge
    public <T> T call(int type, ValueSet values, Class<T> returnType) {
        // The applyFunction result is cast unchecked to the requested type, so a mismatch surfaces
        // as a ClassCastException where the caller uses the value.
        return (T) applyFunction(type, AdnAdapterValueSetBuilder.converToSparseArray(values), returnType);
    }

    @Override // com.bykv.vk.openvk.api.proto.Bridge
    public final SparseArray get() {
        // Returns null, as does values; this bridge exposes no state of its own through them.
        return null;
    }

    @Override // com.bykv.vk.openvk.api.proto.Bridge
    public final ValueSet values() {
        return null;
    }
}
