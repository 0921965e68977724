/*
 * Adapts the Ks native ad interaction listener onto NativeAdCallbacks, forwarding clicks and
 * impressions to the host. Download dialog events produce no callback.
 */
package ks.adapter;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

public final class NativeAdInteractionForwarder implements KsNativeAd.AdInteractionListener {
    public final NativeAdCallbacks host;

    public NativeAdInteractionForwarder(NativeAdCallbacks callbacks) {
        this.host = callbacks;
    }

    @Override
    public final boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        // Returns false for every dialog request and never calls the given click listener.
        return false;
    }

    @Override
    public final void onAdClicked(View view, KsNativeAd ad) {
        this.host.notifyOnClickAd();
    }

    @Override
    public final void onAdShow(KsNativeAd ad) {
        this.host.notifyOnShowAd();
    }

    @Override
    public final void onDownloadTipsDialogShow() {
    }

    @Override
    public final void onDownloadTipsDialogDismiss() {
    }
}
