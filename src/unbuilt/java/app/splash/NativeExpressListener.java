/*
 * Receives NativeExpressAD events for one NativeAdBridge and forwards them as SparseArray
 * payloads. Load, render success and failures go to the bridge's own callback. Click, close,
 * exposure and leave-application events go instead to the callback of the adHolder created on
 * load, so they are dropped until a holder with a callback exists.
 */
package app.splash;

import android.util.SparseArray;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import app.telemetry.FileUtils;

import java.util.List;
import java.util.Objects;

public final class NativeExpressListener implements NativeExpressAD.NativeExpressADListener {

    /**
     * Fixed at construction; every event reads the bridge's current callback or adHolder through
     * it.
     */
    public final NativeAdBridge owner;

    public NativeExpressListener(NativeAdBridge ownerBridge) {
        owner = ownerBridge;
    }

    @Override
    public final void onADClicked(NativeExpressADView adView) {
        Objects.toString(adView);
        FileUtils.log();
        OtherItemUpdate holder = owner.adHolder;
        // Events are dropped when no ad has loaded yet or the holder has no callback.
        if (holder == null || holder.callback == null) return;

        SparseArray payload = new SparseArray();
        // The four interaction handlers differ only in the code passed here: 60004 for click,
        // 60006 for close, 60009 for exposure and 60012 for leaving the application.
        io.ktor.client.request.b.t(60004, payload, -99999987, -99999985, Void.class);

        holder.callback.apply(payload);
    }

    @Override
    public final void onADClosed(NativeExpressADView adView) {
        Objects.toString(adView);
        FileUtils.log();
        OtherItemUpdate holder = owner.adHolder;
        if (holder == null || holder.callback == null) return;

        SparseArray payload = new SparseArray();
        io.ktor.client.request.b.t(60006, payload, -99999987, -99999985, Void.class);

        holder.callback.apply(payload);
    }

    @Override
    public final void onADExposure(NativeExpressADView adView) {
        Objects.toString(adView);
        FileUtils.log();
        OtherItemUpdate holder = owner.adHolder;
        if (holder == null || holder.callback == null) return;

        SparseArray payload = new SparseArray();
        io.ktor.client.request.b.t(60009, payload, -99999987, -99999985, Void.class);

        holder.callback.apply(payload);
    }

    @Override
    public final void onADLeftApplication(NativeExpressADView adView) {
        Objects.toString(adView);
        FileUtils.log();
        OtherItemUpdate holder = owner.adHolder;
        if (holder == null || holder.callback == null) return;

        SparseArray payload = new SparseArray();
        io.ktor.client.request.b.t(60012, payload, -99999987, -99999985, Void.class);

        holder.callback.apply(payload);
    }

    @Override
    public final void onADLoaded(List<NativeExpressADView> adViews) {
        Objects.toString(adViews);
        if (adViews != null) adViews.size();
        FileUtils.log();

        // A null or empty list reports nothing, not even an error.
        if (adViews == null || adViews.size() <= 0) return;

        // Only the first view is kept; a new holder marked not closed replaces any earlier one, so
        // later interaction events go to the new holder's callback.
        NativeExpressADView view = adViews.get(0);
        OtherItemUpdate holder = new OtherItemUpdate();
        holder.closed = false;
        holder.adView = view;
        owner.adHolder = holder;

        SparseArray payload = new SparseArray();
        // The success payload puts 60000 under -99999987, null under -99999985 and the holder
        // under 50005.
        payload.put(-99999987, 60000);
        payload.put(-99999985, null);
        payload.put(50005, owner.adHolder);

        owner.callback.apply(payload);
    }

    @Override
    public final void onNoAD(AdError adError) {
        Objects.toString(adError);
        FileUtils.log();
        NativeAdBridge.notifyError(owner, adError);
    }

    @Override
    public final void onRenderFail(NativeExpressADView adView) {
        Objects.toString(adView);
        FileUtils.log();
        // A render failure is reported as error 80001 with the message render fail, through the
        // same path as onNoAD.
        AdError adError = new AdError(80001, "render fail");
        NativeAdBridge.notifyError(owner, adError);
    }

    @Override
    public final void onRenderSuccess(NativeExpressADView adView) {
        Objects.toString(adView);
        FileUtils.log();
        NativeAdBridge bridge = owner;
        // Skipped when no load has stored a callback; otherwise 60017 is sent with no holder
        // attached.
        if (bridge.callback == null) return;

        SparseArray payload = new SparseArray();
        payload.put(-99999987, 60017);
        payload.put(-99999985, null);

        bridge.callback.apply(payload);
    }
}
