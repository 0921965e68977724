/*
 * Receives native ad load results for a KsLoadSession and reports an error or an empty list as a
 * failure. The first non-null KsNativeAd is wrapped in a KsNativeAdBridge and reported as a
 * success with the session context.
 */
package ks.adapter;

import com.bytedance.msdk.adapter.ks.base.MediationAdLoaderBaseFunction;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

public final class NativeAdLoadListener2 implements KsLoadManager.NativeAdListener {
    public final KsLoadSession owner;

    public NativeAdLoadListener2(KsLoadSession loader) {
        owner = loader;
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        // 通知加载失败
        owner.callback.notifyAdFailed(errorCode, errorMsg);
    }

    @Override
    public final void onNativeAdLoad(List list) {
        final KsLoadSession loader = owner;
        MediationAdLoaderBaseFunction function = loader.callback;

        if (list != null && !list.isEmpty()) {
            for (Object obj : list) {
                // Null entries are skipped; an entry of another type throws ClassCastException
                // here.
                KsNativeAd ks = (KsNativeAd)obj;
                if ((ks == null)) {
                    continue;
                }
                // 通知广告加载成功
                KsNativeAdBridge bridge = new KsNativeAdBridge(loader, ks, loader.slotValues, loader.context);
                function.notifyAdSuccess(bridge, loader.context);
                // Returning here reports only the first non-null ad, and a list of only nulls
                // reports nothing.
                return;
            }
        } else {
            function.notifyAdFailed(80001, "load成功，list为空");
        }

    }

}
