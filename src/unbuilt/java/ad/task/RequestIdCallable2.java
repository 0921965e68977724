/*
 * Reads the request_id entry from the ad's extra info map as a String, or returns null when the ad
 * or entry is absent.
 */
package ad.task;

import com.qq.e.ads.LiteAbstractAD;

import java.util.concurrent.Callable;

public final class RequestIdCallable2 implements Callable {
    public final AdInfoHolder adHolder;

    public RequestIdCallable2(AdInfoHolder adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public Object call() {
        String requestId = null;
        AdInfoHolder adHolder = this.adHolder;
        // Any throwable, such as from a null extra info map, is swallowed and null is returned.
        try {
            LiteAbstractAD ad = adHolder.ad;
            if (ad != null) {
                Object value = ad.getExtraInfo().get("request_id");
                if (value != null) {
                    requestId = value.toString();
                }
            }
        } catch (Throwable th) {
        }
        return requestId;
    }
}
