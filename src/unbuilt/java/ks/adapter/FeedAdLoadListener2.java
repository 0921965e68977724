/*
 * Receives a feed ad load result for a KsLoadSession and reports errors and empty results to the
 * session callback. The first non-null ad is wrapped in a KsFeedAdBridge, which is either bound at
 * once or posted to the main thread.
 */
package ks.adapter;

import app.tasks.TaskDispatcher;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.Iterator;
import java.util.List;

public final class FeedAdLoadListener2 implements KsLoadManager.FeedAdListener {

    public final KsLoadSession owner;

    public FeedAdLoadListener2(KsLoadSession loader) {
        owner = loader;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // 通知加载失败
        owner.callback.notifyAdFailed(errorCode, errorMsg);
    }


    @Override
    public void onFeedAdLoad(List list) {
        final KsLoadSession loader = owner;
        // A null list and an empty list both report code 80001 with the same message.
        if (list == null) {
            loader.callback.notifyAdFailed(80001, "load成功，list为空");
            return;
        }
        if (list.isEmpty()) {
            loader.callback.notifyAdFailed(80001, "load成功，list为空");
            return;
        }

        Iterator<KsFeedAd> iterator = list.iterator();
        while (iterator.hasNext()) {
            KsFeedAd ks = iterator.next();
            if(ks != null){
                KsFeedAdBridge ad = new KsFeedAdBridge(loader, ks, loader.slotValues, loader.context);
                // When deferred is set, the bridge goes into a TaskDispatcher with 15 and runs on
                // the main thread; otherwise bind runs on the calling thread.
                if (loader.deferred) {
                    TaskRunner.postToMain(new TaskDispatcher(ad, 15));
                    // Both branches return, so ads after the first non-null one are ignored, and a
                    // list holding only nulls reports neither success nor failure.
                    return;
                } else {
                    ad.bind();
                    return;
                }
            }
        }

    }

}
