/*
 * Holds a controller, a slot value set and a context so that an ad load can run later on whatever
 * executes this Runnable.
 */
package ks.adapter;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;

public final class DelayedLoadTask implements Runnable {
    public final Context runtimeContext;
    public final AdLoadingController target;
    public final MediationAdSlotValueSet params;

    public DelayedLoadTask(AdLoadingController controller, MediationAdSlotValueSet set, Context ctx) {
        this.target = controller;
        this.params = set;
        this.runtimeContext = ctx;
    }

    @Override
    public final void run() {
        // The load runs first, and the tag is saved with the application context only after loadAd
        // returns, so a throwing load skips it.
        this.target.loadAd(this.params);
        TaskRunner.saveSampledTag(
                this.runtimeContext.getApplicationContext(),
                DelayedLoadTask.class.getName()
        );
    }
}
