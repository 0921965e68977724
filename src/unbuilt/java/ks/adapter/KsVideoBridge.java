/*
 * Bridge that turns method ids into video playback reports on a Ks native ad. call converts its
 * ValueSet to a SparseArray and delegates to applyFunction, and every entry point returns null.
 */
package ks.adapter;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.ks.base.proto.AdnAdapterBaseFunction;
import com.bytedance.msdk.adapter.ks.base.proto.AdnAdapterValueSetBuilder;
import com.kwad.sdk.api.KsNativeAd;

public final class KsVideoBridge extends AdnAdapterBaseFunction implements Bridge {

    /**
     * Read afresh on each call, and while it is null both reports are skipped.
     */
    public KsNativeAd nativeAd;

    @Override
    public final Object applyFunction(int method, SparseArray valueMap, Class declaredType) {
        KsNativeAd ad = this.nativeAd;
        // 8165：上报视频开始播放；8168：上报视频播放结束
        switch (method) {
            case 8165:
                if (ad != null) {
                    ad.reportAdVideoPlayStart();
                }
                break;
            case 8168:
                if (ad != null) {
                    ad.reportAdVideoPlayEnd();
                }
                break;
            // Any other method id is ignored.
            default:
                break;
        }
        return null;
    }

    @Override
    public final SparseArray get() {
        return null;
    }

    @Override
    public final ValueSet values() {
        return null;
    }

    @Override
    public <T> T call(int method, ValueSet valueMap, Class<T> declaredType) {
        // applyFunction acts only on the method id, and its result is always null.
        applyFunction(method, AdnAdapterValueSetBuilder.converToSparseArray(valueMap), declaredType);
        return null;
    }
}
