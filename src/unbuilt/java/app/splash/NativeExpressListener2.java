/*
 * Receives NativeExpressAD callbacks for the owning NativeAdFunction's express ad. Load-level
 * events (onADLoaded, onNoAD) go to the owner's callback. Per-view events (click, close, exposure,
 * render) look the view up in owner.adViewMap and go to that NativeExpressFunction's callback, and
 * they are dropped when the map, the entry or the callback is missing. Because onADLoaded fills
 * the map, per-view events are delivered only for views from a load that reached it with a
 * callback set.
 */
package app.splash;

import android.util.SparseArray;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import logging.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class NativeExpressListener2 implements NativeExpressAD.NativeExpressADListener {
    public final NativeAdFunction owner;

    public NativeExpressListener2(NativeAdFunction fn) {
        this.owner = fn;
    }

    @Override
    public final void onADClicked(NativeExpressADView adView) {
        Objects.toString(adView);
        Logger.log();
        final ConcurrentHashMap map = owner.adViewMap;
        if (map != null) {
            // The lookup is by view identity as the map key; a view from a load that was not
            // recorded finds no entry.
            final NativeExpressFunction fnExpClick = (NativeExpressFunction) map.get(adView);
            if (fnExpClick != null && fnExpClick.callback != null) {
                final SparseArray evtClick = new SparseArray();
                // Each per-view handler passes its own event code to this helper (60004 for click,
                // 60006 close, 60009 exposure, 60016 render fail, 60017 render success) before
                // applying the callback.
                io.ktor.client.request.b.t(60004, evtClick, -99999987, -99999985, Void.class);
                fnExpClick.callback.apply(evtClick);
            }
        }

    }

    @Override
    public final void onADClosed(NativeExpressADView adView) {
        Objects.toString(adView);
        Logger.log();
        final ConcurrentHashMap map = owner.adViewMap;
        if (map != null) {
            final NativeExpressFunction fnExpClick = (NativeExpressFunction) map.get(adView);
            if (fnExpClick != null && fnExpClick.callback != null) {
                final SparseArray evtClose = new SparseArray();
                io.ktor.client.request.b.t(60006, evtClose, -99999987, -99999985, Void.class);
                fnExpClick.callback.apply(evtClose);
            }
            // The entry is removed even when no callback is stored, so later events for this view
            // find nothing.
            owner.adViewMap.remove(adView);
        }

        // The view is destroyed on close whether or not it was ever in the map.
        if(adView != null){
            adView.destroy();
        }
    }

    @Override
    public final void onADExposure(NativeExpressADView adView) {
        Objects.toString(adView);
        Logger.log();
        final ConcurrentHashMap map = owner.adViewMap;
        if (map != null) {
            final NativeExpressFunction fnExpClick = (NativeExpressFunction) map.get(adView);
            if (fnExpClick != null && fnExpClick.callback != null) {
                final SparseArray evtExp = new SparseArray();
                io.ktor.client.request.b.t(60009, evtExp, -99999987, -99999985, Void.class);
                fnExpClick.callback.apply(evtExp);
            }
        }

    }

    /**
     * Leaving the application produces no event.
     */
    @Override
    public final void onADLeftApplication(NativeExpressADView adView) {
    }

    @Override
    public final void onADLoaded(List list) {
        Objects.toString(list);
        if (list != null) {
            list.size();
        }
        Logger.log();
        final NativeAdFunction fn = this.owner;
        // Views are wrapped and recorded only when the owner has a callback and the list is
        // non-null; otherwise the loaded views are not tracked at all.
        if (fn.callback != null && list != null) {
            final SparseArray evtLoad = new SparseArray();
            final ArrayList fnNatives = new ArrayList(list.size());
            // The map is created once, and later loads add to the same map.
            if (fn.adViewMap == null) {
                fn.adViewMap = new ConcurrentHashMap();
            }
            Iterator it = list.iterator();
            // For example, a list of three views gives three NativeExpressFunction objects, each
            // stored in the map under its view and all sent together under 50015, with 60000 under
            // -99999987.
            while (it.hasNext()) {
                final NativeExpressADView o = (NativeExpressADView) it.next();
                final NativeExpressFunction function = new NativeExpressFunction();
                // Each wrapper starts as not destroyed, so 40012 reports false until 40011 runs.
                function.destroyed = false;
                function.owner = fn;
                function.adView = o;
                fnNatives.add(function);
                fn.adViewMap.put(o, function);
            }
            evtLoad.put(50015, fnNatives);
            evtLoad.put(-99999987, 60000);
            evtLoad.put(-99999985, null);
            fn.callback.apply(evtLoad);
        }

    }

    @Override
    public final void onNoAD(AdError adError) {
        Objects.toString(adError);
        Logger.log();
        // Load failures go through the owner's shared error path rather than any per-view
        // callback.
        NativeAdFunction.notifyError(this.owner, adError);
    }

    @Override
    public final void onRenderFail(NativeExpressADView adView) {
        Objects.toString(adView);
        Logger.log();
        final ConcurrentHashMap map = owner.adViewMap;
        if (map != null) {
            final NativeExpressFunction fnExpErr = (NativeExpressFunction) map.get(adView);
            if (fnExpErr != null && fnExpErr.callback != null) {
                final SparseArray evtErr = new SparseArray();
                io.ktor.client.request.b.t(60016, evtErr, -99999987, -99999985, Void.class);
                fnExpErr.callback.apply(evtErr);
            }
        }
    }

    @Override
    public final void onRenderSuccess(NativeExpressADView adView) {
        Objects.toString(adView);
        Logger.log();
        final ConcurrentHashMap map = owner.adViewMap;
        if (map != null) {
            final NativeExpressFunction fnExpSuc = (NativeExpressFunction) map.get(adView);
            if (fnExpSuc != null && fnExpSuc.callback != null) {
                final SparseArray evtSuc = new SparseArray();
                io.ktor.client.request.b.t(60017, evtSuc, -99999987, -99999985, Void.class);
                // The render-success event gets one more helper call before it is sent.
                io.ktor.client.request.b.s(-1, evtSuc, 50014, -2, 50016);
                fnExpSuc.callback.apply(evtSuc);
            }
        }
    }
}
