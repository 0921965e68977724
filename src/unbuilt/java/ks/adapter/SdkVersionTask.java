/*
 * Callable returning the ad SDK version string, or "0.0" if reading it throws anything.
 */
package ks.adapter;

import com.kwad.sdk.api.KsAdSDK;

import java.util.concurrent.Callable;

public final class SdkVersionTask implements Callable {
    @Override
    public Object call() {
        try {
            return KsAdSDK.getSDKVersion();
        } catch (Throwable e) {
            return "0.0";
        }
    }
}
