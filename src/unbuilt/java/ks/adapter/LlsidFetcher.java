/*
 * Callable that reads the "llsid" entry from the held ad's media extra info as a string. It
 * returns null if the ad or the entry is absent, or if any step throws.
 */
package ks.adapter;

import com.kwad.sdk.api.BaseKSAd;

import java.util.concurrent.Callable;

public final class LlsidFetcher implements Callable {
    public final KsAdHolder holder;

    public LlsidFetcher(KsAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object call() {
        BaseKSAd temp = holder.ad;
        String llsid = null;
        try {
            if (temp != null) {
                Object tmp = temp.getMediaExtraInfo().get("llsid");
                if (tmp != null) {
                    llsid = tmp.toString();
                }
            }

        } catch (Throwable ignore) {
        }
        return llsid;
    }
}
