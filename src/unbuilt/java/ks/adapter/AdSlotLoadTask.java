/*
 * Runnable that loads an ad for the held slot values through the loader, then passes its own class
 * name to the sampled tag write.
 */
package ks.adapter;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;

public final class AdSlotLoadTask implements Runnable {
    public final InterstitialLoadHelper loader;
    public final MediationAdSlotValueSet slotValues;
    public final Context context;

    public AdSlotLoadTask(InterstitialLoadHelper loader, MediationAdSlotValueSet slotValues, Context ctx) {
        this.loader = loader;
        this.slotValues = slotValues;
        this.context = ctx;
    }

    @Override
    public final void run() {
        // The tag is recorded only if loadAd returns without throwing.
        loader.loadAd(slotValues);
        TaskRunner.saveSampledTag(context, AdSlotLoadTask.class.getName());
    }
}
