/*
 * Forwards one SplashAdapter's splash-ad lifecycle callbacks to mediation callbacks as SparseArray
 * messages. Load and no-ad results go to the adapter's callback, and the first load also creates
 * the SplashAdBridge. Click, exposure, dismiss and zoom-out events go to the bridge's callback.
 * Events that arrive before the matching callback exists are dropped.
 */
package app.splash;

import android.util.SparseArray;

import com.qq.e.ads.splash.SplashADZoomOutListener;
import com.qq.e.comm.util.AdError;

import app.telemetry.FileUtils;

import java.util.Objects;

public final class SplashAdListener
implements SplashADZoomOutListener
{
    public final SplashAdapter adapter;

    public SplashAdListener(SplashAdapter splashAdapter) {
        this.adapter = splashAdapter;
    }

    /**
     * Always true, so zoom-out is reported as supported for every ad.
     */
    public final boolean isSupportZoomOut() {
        return true;
    }

    public final void onADClicked() {
        FileUtils.log();
        SplashAdapter splashAdapter = adapter;
        SplashAdBridge splashBridge = splashAdapter.splashBridge;
        // The bridge exists only after onADLoaded and its callback only after code 40009, so
        // either one missing drops the click.
        if (splashBridge == null || splashBridge.callback == null) {
            return;
        }
        SparseArray sparseArray = new SparseArray();
        // Only the first argument differs between the forwarding methods: 60004 here, 60013 for
        // dismiss, 60009 for exposure, 60015 for zoom-out and 60014 for zoom-out play finish.
        io.ktor.client.request.b.t((int)60004, (SparseArray)sparseArray, (int)-99999987, (int)-99999985, Void.class);
        splashBridge.callback.apply(sparseArray);
    }

    public final void onADDismissed() {
        FileUtils.log();
        SplashAdapter splashAdapter = adapter;
        SplashAdBridge splashBridge = splashAdapter.splashBridge;
        if (splashBridge == null || splashBridge.callback == null) {
            return;
        }
        SparseArray sparseArray = new SparseArray();
        io.ktor.client.request.b.t((int)60013, (SparseArray)sparseArray, (int)-99999987, (int)-99999985, Void.class);
        splashBridge.callback.apply(sparseArray);
    }

    public final void onADExposure() {
        FileUtils.log();
        SplashAdapter splashAdapter = adapter;
        SplashAdBridge splashBridge = splashAdapter.splashBridge;
        if (splashBridge == null || splashBridge.callback == null) {
            return;
        }
        SparseArray sparseArray = new SparseArray();
        io.ktor.client.request.b.t((int)60009, (SparseArray)sparseArray, (int)-99999987, (int)-99999985, Void.class);
        splashBridge.callback.apply(sparseArray);
    }

    public final void onADLoaded(long l) {
        FileUtils.log();
        SplashAdapter splashAdapter = adapter;
        // Without an adapter callback, which codes 40027 or 40028 set, the load is neither
        // reported nor given a bridge.
        if (splashAdapter.callback != null) {
            // The bridge is built once and reused. It copies splashAd when built, so a SplashAD
            // replaced by a later code 40024 is not seen by an existing bridge.
            if (splashAdapter.splashBridge == null) {
                SplashAdBridge splashAdBridge = new SplashAdBridge();
                splashAdBridge.splashAd = splashAdapter.splashAd;
                splashAdBridge.adapter = splashAdapter;
                splashAdapter.splashBridge = splashAdBridge;
            }
            SparseArray sparseArray = new SparseArray();
            // Message 60000 carries the bridge under key 50005 and the value passed in under key
            // 50012.
            sparseArray.put(-99999987, (Object)60000);
            sparseArray.put(-99999985, null);
            sparseArray.put(50005, (Object)splashAdapter.splashBridge);
            sparseArray.put(50012, (Object)l);
            splashAdapter.callback.apply(sparseArray);
        }
    }

    /**
     * Presentation and countdown ticks are not forwarded.
     */
    public final void onADPresent() {
    }

    public final void onADTick(long l) {
    }

    public final void onNoAD(AdError adError) {
        Objects.toString(adError);
        FileUtils.log();
        SplashAdapter splashAdapter = adapter;
        if (splashAdapter.callback != null) {
            SparseArray sparseArray = new SparseArray();
            // Code 60001 wraps the error in AdErrorHolder under key 50006; it goes to the
            // adapter's callback, so it needs no bridge.
            sparseArray.put(-99999987, (Object)60001);
            sparseArray.put(-99999985, null);
            sparseArray.put(50006, (Object)new AdErrorHolder(adError));
            splashAdapter.callback.apply(sparseArray);
        }
    }

    public final void onZoomOut() {
        FileUtils.log();
        SplashAdapter splashAdapter = adapter;
        SplashAdBridge splashBridge = splashAdapter.splashBridge;
        if (splashBridge == null || splashBridge.callback == null) {
            return;
        }
        SparseArray sparseArray = new SparseArray();
        io.ktor.client.request.b.t((int)60015, (SparseArray)sparseArray, (int)-99999987, (int)-99999985, Void.class);
        splashBridge.callback.apply(sparseArray);
    }

    public final void onZoomOutPlayFinish() {
        FileUtils.log();
        SplashAdapter splashAdapter = adapter;
        SplashAdBridge splashBridge = splashAdapter.splashBridge;
        if (splashBridge == null || splashBridge.callback == null) {
            return;
        }
        SparseArray sparseArray = new SparseArray();
        io.ktor.client.request.b.t((int)60014, (SparseArray)sparseArray, (int)-99999987, (int)-99999985, Void.class);
        splashBridge.callback.apply(sparseArray);
    }
}
