/*
 * Adapts a unified native ad object to a mediation layer that drives it through numeric function
 * IDs. call() converts the incoming value set to a SparseArray, and applyFunction dispatches on
 * the ID. When mainThread is false, ad operations run directly. When it is true, they are handed
 * to MainThreadGuard as runnable, callable or bind tasks, and queries that return a value wait at
 * most 500 ms for the result. bindViews wraps the developer's container in a NativeAdContainer,
 * binds click, creative and CTA views, and sets an event listener. getMediaView lazily builds one
 * cached MediaView, which both binding and the media-view query use.
 */
package ad.task;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.R;
import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;
import com.bytedance.msdk.adapter.gdt.base.config.MediationViewBinder;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBridgeWrapper;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterValueSetBuilder;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationValueUtil;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import ad.gdt.GdtAdAdapter;
import app.telemetry.LossNotifyRunnable;
import app.telemetry.MediaLayoutListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public final class NativeAdAdapter extends MediationNativeAd {
    /**
     * The ad every operation acts on; the operations null-check it and do nothing, or return a
     * fallback, until it is set.
     */
    public NativeUnifiedADData nativeAd;
    /**
     * Required for the logo bitmap and the media view; both give null or the default result
     * without it.
     */
    public Context context;
    /**
     * Cached by getMediaView, so one MediaView is created per adapter and reused.
     */
    public MediaView mediaView;
    /**
     * Volatile so that a destroy flag set on one thread is visible to the is-destroyed query made
     * on another.
     */
    public volatile boolean destroyed;
    /**
     * When true, ad calls are routed through MainThreadGuard instead of being made on the calling
     * thread.
     */
    public boolean mainThread;
    public VideoOption videoOption;
    public GdtDataStore ladDataStore;


    public NativeAdAdapter(MediationAdLoaderBaseFunction baseFunction, Function function) {
        super(baseFunction, function);
    }

    @Override
    public final Object applyFunction(int functionId, SparseArray sparseArray, Class cls) {

        switch (functionId) {

            case 8192: // resume app download
                // The same shape serves resume-download, pause-download, pause-video and resume: a
                // direct SDK call guarded by a null check, or a NativeAdRunnable with its own
                // operation code posted through MainThreadGuard.
                if (!mainThread) {
                    if (nativeAd != null) {
                        nativeAd.resumeAppDownload();
                    }
                } else {
                    MainThreadGuard.postToMain(new NativeAdRunnable(this, 4));
                }
                break;
            case 8191: // pause app download
                if (!mainThread) {
                    if (nativeAd != null) {
                        nativeAd.pauseAppDownload();
                    }
                } else {
                    MainThreadGuard.postToMain(new NativeAdRunnable(this, 3));
                }
                break;
            case 8149: // pause video
                if (!mainThread) {
                    if (nativeAd != null) {
                        nativeAd.pauseVideo();
                    }
                } else {
                    MainThreadGuard.postToMain(new NativeAdRunnable(this, 1));
                }
                break;
            case 8120: // is destroyed
                // Reports true from the moment the destroy case sets the flag, even before the
                // posted teardown has run.
                return destroyed;
            case 8267: // logo bitmap
                // Decodes the bundled logo drawable anew on every call; without a context the
                // default result is returned.
                if (context != null) {
                    return BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.tt_gdt_logo);
                }
                break;
            case 8148: // resume
                if (!mainThread) {
                    if (nativeAd != null) {
                        nativeAd.resume();
                    }
                } else {
                    MainThreadGuard.postToMain(new NativeAdRunnable(this, 0));
                }
                break;
            case 8109: // destroy
                // The flag is set before teardown is queued, so queries in between already see
                // true; teardown is posted to the main looper whatever mainThread says.
                destroyed = true;
                new Handler(Looper.getMainLooper())
                        .post(new NativeAdRunnable(this, 2));
                break;
            case 6164: // media view
                // Returns the cached media view detached from any previous parent, or null when
                // there is no context.
                if (context != null) {
                    return getMediaView();
                }
                return null;
            case 8147: // request id
                // The lookup runs as a NativeRequestIdCallable while this thread blocks for up to
                // 500 ms; a timeout, interruption or failure is printed and yields null.
                if (mainThread) {
                    Future future = MainThreadGuard.submitTask(
                            new NativeRequestIdCallable(this));
                    try {
                        return (String) future.get(500, TimeUnit.MILLISECONDS);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    return null;
                } else {
                    // Reads request_id from the ad's extra-info map and returns its string form; a
                    // missing ad, a missing key or any thrown error gives null.
                    try {
                        if (nativeAd != null) {
                            Object o = nativeAd.getExtraInfo().get("request_id");
                            if (o != null) {
                                return o.toString();
                            }
                        }
                    } catch (Throwable throwable) {
                        //ignore
                    }
                    return null;
                }
            case 8121: // ready status
                // Status starts at 4. The direct path sets it to 2 only when the ad exists and
                // isValid() is true; the handed-off path adopts any non-null value the callable
                // returns within 500 ms. For example, with no ad the 4 is passed on to
                // isReadyStatusForProto2.
                Integer integer = 4;
                if (mainThread) {
                    Future future = MainThreadGuard.submitTask(new ReadyStatusCallable(this));
                    try {
                        Integer result = (Integer) future.get(500, TimeUnit.MILLISECONDS);
                        if (result != null) {
                            integer = result;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (nativeAd != null) {
                        if (nativeAd.isValid()) {
                            integer = 2;
                        }
                    }
                }
                return isReadyStatusForProto2(integer, sparseArray, cls);
            case 8144: // loss notification
                // Loss info comes from key 8006 as a Map, and the reason from its
                // bidding_lose_reason entry; a parsed value of -1 sends nothing, and exceptions
                // are swallowed here.
                Map lossInfo = MediationValueUtil.objectValue(
                        sparseArray.get(8006), Map.class, null);
                if (lossInfo != null && nativeAd != null) {
                    try {
                        int lossReason =
                                LossReasonParser.parseReason(lossInfo.get("bidding_lose_reason"));
                        if (lossReason != -1) {
                            if (mainThread) {
                                MainThreadGuard.executeTask(new LossNotifyRunnable(this, lossReason, 2));
                            } else {
                                // The direct call passes 0 and null around the parsed reason.
                                nativeAd.sendLossNotification(0, lossReason, null);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            case 8142: // win notification
                if (nativeAd != null) {
                    try {
                        if (mainThread) {
                            MainThreadGuard.executeTask(new NativeAdRunnable(this, 5));
                        } else {
                            // The CPM is truncated to an int, so 123.9 is sent as 123.
                            nativeAd.sendWinNotification((int) getCpm());
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            case 8194: // negative feedback
                // Unlike the other forwarded operations, the handed-off path posts without
                // checking nativeAd; only the direct path guards against null.
                if (mainThread) {
                    MainThreadGuard.postToMain(new NativeAdRunnable(this, 6));
                } else {
                    if (nativeAd != null) {
                        nativeAd.negativeFeedback();
                    }
                }
                break;
            case 8159: // bind views
                // Reads the activity, container, three view lists and binder object from keys
                // 20033 and 8067 to 8071, passing null as objectValue's fallback for each.
                Activity activity = MediationValueUtil.objectValue(
                        sparseArray.get(20033), Activity.class, null);
                ViewGroup container = MediationValueUtil.objectValue(
                        sparseArray.get(8067), ViewGroup.class, null);
                List<View> clickViews = MediationValueUtil.objectValue(
                        sparseArray.get(8068), List.class, null);
                List<View> creativeViews = MediationValueUtil.objectValue(
                        sparseArray.get(8069), List.class, null);
                List<View> customViews = MediationValueUtil.objectValue(
                        sparseArray.get(8070), List.class, null);

                Object convertBinder = MediationValueUtil.objectValue(sparseArray.get(8071), Object.class, null);
                if (mainThread) {
                    // The handed-off task receives the raw binder object, while the direct path
                    // first converts it to a MediationViewBinder.
                    MainThreadGuard.postToMain(new BindViewsRunnable(this, activity, container, clickViews, creativeViews, customViews, convertBinder, 0));
                } else {
                    MediationViewBinder mediationViewBinder =
                            LossReasonParser.parseBinder(AdnAdapterBridgeWrapper.covertToFunction(convertBinder));
                    bindViews(activity, container, clickViews, creativeViews, customViews, mediationViewBinder);
                }
                break;

            default:
                break;
        }
        return MediationValueUtil.checkClassType(cls);
    }

    /**
     * Binds the ad into container; container must be non-null, because its context and children
     * are read before anything else is checked.
     */
    public final void bindViews(final Context context, final ViewGroup container,
                           List<View> clickViews,
                           List<View> creativeViews, List<View> customViews, final MediationViewBinder viewBinder) {

        NativeUnifiedADData nativeAd = this.nativeAd;

        // Custom views are appended to the creative views, and a list is created when none was
        // given; a caller-supplied creativeViews list is modified in place.
        if (customViews != null) {
            if (creativeViews == null) {
                creativeViews = new ArrayList<>();
            }
            creativeViews.addAll(customViews);
        }
        // Under server bidding, the ad's own eCPM is reported back as the bid before binding.
        if (this.isServerBidding() && nativeAd != null) {
            nativeAd.setBidECPM(nativeAd.getECPM());
        }

        if (nativeAd != null) {
            // Without an explicit context, the container's context is used for the wrapper and for
            // binding.
            final Context finalContext = context != null ? context : container.getContext();
            NativeAdContainer adContainer;
            // A NativeAdContainer as the first child means an earlier bind already wrapped this
            // container; only children tagged as developer views are kept, and the rest are
            // removed.
            if (container.getChildCount() != 0 && container.getChildAt(0) instanceof NativeAdContainer) {
                adContainer = (NativeAdContainer) container.getChildAt(0);
                // The index advances only when a child is kept or null, because a removal shifts
                // the next child into slot i. With [A tagged, B untagged, C tagged], A is kept, B
                // is removed and C, now at index 1, is checked and kept.
                for (int i = 0; i < adContainer.getChildCount(); ) {
                    View view = adContainer.getChildAt(i);
                    if (view != null) {
                        Object tag = view.getTag(R.id.tt_mediation_gdt_developer_view_tag_key);
                        if (tag == null || !(tag instanceof String) || !((String) tag).equals("tt_gdt_developer_view")) {
                            adContainer.removeView(view);
                            continue;
                        }
                    }
                    i++;
                }
            } else {
                // On the first bind each existing child is tagged and moved into the new wrapper.
                // removeViewInLayout detaches it first, because a view that still has a parent
                // cannot be added to another one.
                adContainer = new NativeAdContainer(finalContext);
                adContainer.setTag(R.id.tt_mediation_gdt_developer_view_root_tag_key, "tt_gdt_developer_view_root");
                while (container.getChildCount() > 0) {
                    View child = container.getChildAt(0);
                    child.setTag(R.id.tt_mediation_gdt_developer_view_tag_key, "tt_gdt_developer_view");
                    container.removeViewInLayout(child);
                    adContainer.addView(child, child.getLayoutParams());
                }
                container.removeAllViews();
                // The wrapper becomes the only child and fills the container, since -1 is
                // MATCH_PARENT for both width and height.
                container.addView(adContainer, -1, -1);
            }

            if (viewBinder != null) {
                // 处理媒体内容的容器
                FrameLayout mediaViewHolder = container.findViewById(viewBinder.mediaViewId);

                // If no media holder view is found, or the image mode is not 5, the media area is
                // left untouched.
                if (mediaViewHolder != null) {
                    if (getImageMode() == 5) {
                        // 图片模式为5时，先获取媒体内容的View
                        MediaView mediaContent = getMediaView();
                        // 先移除该容器内的所有View
                        mediaViewHolder.removeAllViews();
                        mediaViewHolder.addView(mediaContent, -1, -1);
                    }
                }

                // 获取CTA按钮并绑定到该控件
                if (!TextUtils.isEmpty(nativeAd.getCTAText())) {
                    // Only the view with callToActionId becomes a CTA view, and only when the ad
                    // has CTA text.
                    View ctaButton = container.findViewById(viewBinder.callToActionId);
                    List<View> ctaViews = new ArrayList<>();
                    ctaViews.add(ctaButton);
                    nativeAd.bindCTAViews(ctaViews);
                }
            } else {
                // Without a binder, every creative view, custom views included, is bound as a CTA
                // view when CTA text exists.
                if (creativeViews != null) {
                    if (!TextUtils.isEmpty(nativeAd.getCTAText())) {
                        nativeAd.bindCTAViews(creativeViews);
                    }
                }
            }
            // Binding uses the wrapper, not the developer's container, and a new event listener is
            // set after each bind.
            this.nativeAd.bindAdToView(finalContext, adContainer, null, clickViews, creativeViews);
            nativeAd.setNativeAdEventListener(new GdtAdAdapter(this, 18));
        }
    }

    /**
     * Creates the MediaView once, sized to fill its parent, and registers a global-layout listener
     * only at creation. Each call detaches the view from its current parent so the caller can add
     * it elsewhere, and returns null without a context.
     */
    public final MediaView getMediaView() {
        if (context != null) {
            if (mediaView == null) {
                mediaView = new MediaView(context);
                mediaView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                if (mediaView.getViewTreeObserver() != null) {
                    mediaView.getViewTreeObserver()
                            .addOnGlobalLayoutListener(new MediaLayoutListener(this, 1));
                }
            }
            if (mediaView != null && mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            return mediaView;
        } else {
            return null;
        }
    }

    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        return (T) applyFunction(i, AdnAdapterValueSetBuilder.converToSparseArray(valueSet), cls);
    }


}
