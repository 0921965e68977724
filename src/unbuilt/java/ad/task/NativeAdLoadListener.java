/*
 * Turns native ad load callbacks into outcomes on the request's base function: a loaded list
 * yields one success for its first non-null item, wrapped in a NativeAdHolder, and no ad yields a
 * failure.
 */
package ad.task;

import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

public final class NativeAdLoadListener implements NativeADUnifiedListener {
    public final NativeAdRequest loader;

    public NativeAdLoadListener(NativeAdRequest loader) {
        this.loader = loader;
    }

    @Override
    public final void onADLoaded(List<NativeUnifiedADData> list) {
        NativeAdRequest loader = this.loader;
        MediationAdLoaderBaseFunction baseFunction = loader.baseFunction;
        // A null or empty list fails with code 80001.
        if (list == null || list.size() <= 0) {
            baseFunction.notifyAdFailed(80001, "load list is empty");
            return;
        }

        // Only the first non-null entry is reported; a list holding only nulls reports neither
        // success nor failure.
        for (NativeUnifiedADData gdtNativeAd : list) {
            if (gdtNativeAd != null) {
                baseFunction.notifyAdSuccess(new NativeAdHolder(loader, gdtNativeAd, loader.adInfo, loader.adId), loader.adId);
                break;
            }
        }
    }

    @Override
    public final void onNoAD(AdError gdtException) {
        NativeAdRequest loader = this.loader;
        // A null error still fails, with code 80001 and its own message.
        if (gdtException != null) {
            loader.baseFunction.notifyAdFailed(gdtException.getErrorCode(), gdtException.getErrorMsg());
        } else {
            loader.baseFunction.notifyAdFailed(80001, "error is null");
        }
    }
}
