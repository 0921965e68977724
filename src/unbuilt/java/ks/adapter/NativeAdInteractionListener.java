/*
 * Forwards native ad clicks and shows to the bridge's mGMAd by filling a SparseArray with an event
 * code and passing it to apply. The download dialog callbacks do nothing, and handleDownloadDialog
 * returns false.
 */
package ks.adapter;

import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.View;

import com.bytedance.msdk.adapter.ks.base.proto.MediationBaseAdBridge;
import com.kwad.sdk.api.KsNativeAd;

public final class NativeAdInteractionListener implements KsNativeAd.AdInteractionListener {
    public final KsNativeAdBridge bridge;

    public NativeAdInteractionListener(KsNativeAdBridge ksNativeAdBridge) {
        this.bridge = ksNativeAdBridge;
    }

    @Override
    public final boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        return false;
    }

    @Override
    public final void onAdClicked(View view, KsNativeAd ksNativeAd) {
        MediationBaseAdBridge mediationBaseAdBridge = this.bridge;
        // When mGMAd is null the click is dropped, not queued.
        if (mediationBaseAdBridge.mGMAd != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            // 1009 is the event code passed on a click
            io.ktor.client.request.b.t(1009, sparseArray, -99999987, -99999985, Void.class);
            mediationBaseAdBridge.mGMAd.apply(sparseArray);
        }
    }

    @Override
    public final void onAdShow(KsNativeAd ksNativeAd) {
        MediationBaseAdBridge mediationBaseAdBridge = this.bridge;
        // Same steps as onAdClicked except for the event code; a null mGMAd again drops the event.
        if (mediationBaseAdBridge.mGMAd != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            // 1008 is the event code passed on a show
            io.ktor.client.request.b.t(1008, sparseArray, -99999987, -99999985, Void.class);
            mediationBaseAdBridge.mGMAd.apply(sparseArray);
        }
    }

    /**
     * Both dialog callbacks are empty, so only click and show reach the bridge.
     */
    @Override
    public final void onDownloadTipsDialogDismiss() {
    }

    @Override
    public final void onDownloadTipsDialogShow() {
    }
}
