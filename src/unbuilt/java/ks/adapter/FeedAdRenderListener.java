/*
 * Handles render results for a KsFeedAdBridge. A failure goes straight to the session callback. A
 * success stores the feed view on the bridge, then reports success with mGMAd.
 */
package ks.adapter;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.KsFeedAd;

public final class FeedAdRenderListener implements KsFeedAd.AdRenderListener {
    public final KsFeedAdBridge ad;

    public FeedAdRenderListener(KsFeedAdBridge bridge) {
        ad = bridge;
    }

    @Override
    public final void onAdRenderFailed(int errorCode, String errorMsg) {
        ad.session.callback.notifyAdFailed(errorCode, errorMsg);
    }

    @Override
    public final void onAdRenderSuccess(View view) {
        KsFeedAdBridge adBridge = ad;
        // If the session's stored context is gone, the rendered view's context is used instead.
        Context ctx = (Context) adBridge.session.contextRef.get();
        if (ctx == null && view != null) {
            ctx = view.getContext();
        }

        KsFeedAd feedAd = adBridge.feedAd;
        // With no context, feedView stays unset, but success is still reported below.
        if(feedAd != null && ctx != null){
            adBridge.feedView = feedAd.getFeedView(ctx);
        }

        // 回调渲染成功
        adBridge.session.callback.notifyAdSuccess(adBridge, adBridge.mGMAd);
    }

}
