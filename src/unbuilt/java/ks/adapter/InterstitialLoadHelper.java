/*
 * Starts an interstitial ad request for a KsInterstitialLoader. The loader's ADN id is parsed into
 * the position id of a KsScene, and results go to an InterstitialAdListener built from this
 * helper, the slot settings and the loader's bridge.
 */
package ks.adapter;

import com.bytedance.msdk.adapter.ks.KsInterstitialLoader;
import com.bytedance.msdk.adapter.ks.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;
import com.bytedance.msdk.adapter.ks.base.utils.MediationApiLog;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

public final class InterstitialLoadHelper {
    public boolean loading;
    public final KsInterstitialLoader loader;


    public InterstitialLoadHelper(KsInterstitialLoader ksInterstitialLoader) {
        this.loader = ksInterstitialLoader;
    }

    public final void loadAd(MediationAdSlotValueSet mediationAdSlotValueSet) {
        long l;
        MediationAdLoaderBaseFunction mediationAdLoaderBaseFunction = this.loader;
        // A parse failure, such as a non-numeric id like "abc", reports error 80001 to the loader
        // and returns before any request is made.
        try {
            l = Long.valueOf(mediationAdLoaderBaseFunction.getAdnId()).longValue();
        } catch (Exception e) {
            mediationAdLoaderBaseFunction.notifyAdFailed(80001, "代码位不合法");
            return;
        }
        KsScene build = new KsScene.Builder(l).build();
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener(this, mediationAdSlotValueSet, mediationAdLoaderBaseFunction.getGMBridge());
        MediationApiLog.i("TMe", "ks_KsInterstitialLoader loadAd");
        KsAdSDK.getLoadManager().loadInterstitialAd(build, interstitialAdListener.listener);
    }
}
