/*
 * Forwards feed ad click, show and dislike events to the bridge's mGMAd. Each event fills a new
 * SparseArray through the same call with an event code (1009, 1008 or 1014) and applies it.
 * Download tip dialog events are ignored.
 */
package ks.adapter;

import android.util.SparseArray;

import com.kwad.sdk.api.KsFeedAd;

public final class FeedAdInteractionListener implements KsFeedAd.AdInteractionListener {
    public final KsFeedAdBridge ad;

    public FeedAdInteractionListener(KsFeedAdBridge bridge) {
        ad = bridge;
    }

    // 点击回调
    @Override
    public final void onAdClicked() {
        // An event that arrives while mGMAd is null is dropped without notice.
        if(ad.mGMAd != null){
            SparseArray<Object> array = new SparseArray<Object>();
            // All three events pass the same two trailing numbers and Void.class; only the first
            // code differs.
            io.ktor.client.request.b.t(1009, array, -99999987, -99999985, Void.class);
            ad.mGMAd.apply(array);
        }
    }

    // 下载tip弹窗消失
    @Override
    public final void onDownloadTipsDialogDismiss() {
        
    }

    // 下载tip弹窗展示
    @Override
    public final void onDownloadTipsDialogShow() {
        
    }

    // 广告展示
    @Override
    public final void onAdShow() {
        if(ad.mGMAd != null){
            SparseArray<Object> array = new SparseArray<Object>();
            io.ktor.client.request.b.t(1008, array, -99999987, -99999985, Void.class);
            ad.mGMAd.apply(array);
        }
    }

    // 反馈
    @Override
    public final void onDislikeClicked() {
        if(ad.mGMAd != null){
            SparseArray<Object> array = new SparseArray<Object>();
            io.ktor.client.request.b.t(1014, array, -99999987, -99999985, Void.class);
            ad.mGMAd.apply(array);
        }
    }

}
