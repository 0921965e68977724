/*
 * Reads the "llsid" entry from the held ad's media extra info as a string, returning null when
 * there is no ad or entry, or when reading throws.
 */
package ks.adapter;

import com.kwad.sdk.api.BaseKSAd;

import java.util.concurrent.Callable;

public final class LlsidFetcher2 implements Callable {
    public final AdComponents holder;

    public LlsidFetcher2(AdComponents holder) {
        this.holder = holder;
    }

    @Override
    public Object call() {
        AdComponents components = this.holder;
        try {
            BaseKSAd baseAd = components.ad;
            if (baseAd != null) {
                Object llsidObj = baseAd.getMediaExtraInfo().get("llsid");
                return llsidObj == null ? null : llsidObj.toString();
            }
        } catch (Throwable ignored) {}
        return null;
    }
}
