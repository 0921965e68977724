/*
 * Starts an ad load for one slot, choosing between an express native ad and a unified native ad
 * from the slot's express flag. Both paths use the application context and pass the owning
 * loader's ad markup when it is server bidding. Both apply only positive minimum and maximum video
 * durations and request the slot's ad count. Results arrive through this instance's express or
 * unified listener, each built with a reference back to this loader.
 */
package ad.task;

import android.content.Context;

import com.bytedance.msdk.adapter.gdt.GdtNativeLoader;
import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class NativeAdLoader {
    public static final HashMap cache = new HashMap<>();

    public final GdtNativeLoader loader;
    /**
     * One listener per load path, each created with this loader; load hands the matching one to
     * the SDK ad it constructs.
     */
    public final ExpressAdListener expressListener = new ExpressAdListener(this);
    public final UnifiedAdListener unifiedListener = new UnifiedAdListener(this);

    public MediationAdSlotValueSet slot;
    public boolean loading;
    public WeakReference adRef;

    public NativeAdLoader(GdtNativeLoader loader) {
        this.loader = loader;
    }

    public final void load(Context context, MediationAdSlotValueSet slotValueSet) {
        // The slot is stored before any ad is constructed or loaded.
        this.slot = slotValueSet;
        boolean express = slotValueSet.isExpress();
        MediationAdLoaderBaseFunction baseLoader = this.loader;
        if (express) {
            Context applicationContext = context.getApplicationContext();
            boolean serverBidding = baseLoader.isServerBidding();
            ExpressAdListener listener = this.expressListener;
            NativeExpressAD ad;
            if (serverBidding) {
                // Width starts at -1 and height at -2; a positive express width is truncated, so
                // 300.7f gives ADSize(300, -2), while zero or negative keeps -1.
                ADSize size = new ADSize(-1, -2);
                if (slotValueSet.getExpressWidth() > 0.0F) {
                    int width = (int) slotValueSet.getExpressWidth();
                    size = new ADSize(width, -2);
                }
                // The express path takes the ADN id from the slot, while the unified path takes it
                // from the owning loader.
                String adnId = slotValueSet.getADNId();
                String adm = baseLoader.getAdm();
                ad = new NativeExpressAD(applicationContext, size, adnId, listener, adm);
            } else {
                ADSize size = new ADSize(-1, -2);
                if (slotValueSet.getExpressWidth() > 0.0F) {
                    int width = (int) slotValueSet.getExpressWidth();
                    size = new ADSize(width, -2);
                }
                String adnId = slotValueSet.getADNId();
                ad = new NativeExpressAD(applicationContext, size, adnId, listener);
            }
            int gdtMaxVideoDuration = slotValueSet.getGdtMaxVideoDuration();
            int gdtMinVideoDuration = slotValueSet.getGdtMinVideoDuration();
            // A duration of zero or less is left unset on the ad.
            if (gdtMinVideoDuration > 0) {
                ad.setMinVideoDuration(gdtMinVideoDuration);
            }
            if (gdtMaxVideoDuration > 0) {
                ad.setMaxVideoDuration(gdtMaxVideoDuration);
            }
            // The slot's video option is used only if it is a VideoOption; otherwise a default
            // built option is applied.
            ad.setVideoOption(slotValueSet.getGdtVideoOption() instanceof VideoOption
                    ? (VideoOption) slotValueSet.getGdtVideoOption()
                    : new VideoOption.Builder().build());
            // Returning here keeps the unified path from also running for an express slot.
            ad.loadAD(slotValueSet.getAdCount());
            return;
        }
        Context applicationContext = context.getApplicationContext();
        boolean serverBidding = baseLoader.isServerBidding();
        UnifiedAdListener listener = this.unifiedListener;
        NativeUnifiedAD ad;
        if (serverBidding) {
            String adnId = baseLoader.getAdnId();
            String adm = baseLoader.getAdm();
            ad = new NativeUnifiedAD(applicationContext, adnId, listener, adm);
        } else {
            String adnId = baseLoader.getAdnId();
            ad = new NativeUnifiedAD(applicationContext, adnId, listener);
        }
        int gdtMaxVideoDuration = slotValueSet.getGdtMaxVideoDuration();
        int gdtMinVideoDuration = slotValueSet.getGdtMinVideoDuration();
        if (gdtMinVideoDuration > 0) {
            ad.setMinVideoDuration(gdtMinVideoDuration);
        }
        if (gdtMaxVideoDuration > 0) {
            ad.setMaxVideoDuration(gdtMaxVideoDuration);
        }
        // Requests the slot's ad count on the unified ad; results come back through
        // unifiedListener.
        ad.loadData(slotValueSet.getAdCount());
    }
}
