/*
 * Wraps one of two deferred ad calls in a Runnable, storing a receiver, a Context and two
 * arguments whose types depend on the int selector. When run, type 0 loads an ad through
 * KsAdLoader using the application context and then saves this class's name through TaskRunner;
 * every other type value starts AdTaskStarter with the context as given.
 */
package ks.adapter;

import android.content.Context;

import com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration;
import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;
import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;
import ad.task.AdTaskStarter;

public final class DeferredTask implements Runnable {
    public final Object target;
    public final Context context;
    public final Object arg1;
    public final Object arg2;
    public final int type;

    public DeferredTask(Object target, Context context, Object arg1, Object arg2, int type) {
        this.type = type;
        this.target = target;
        this.context = context;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        // The meaning of target, arg1 and arg2 depends on type.
        switch (this.type) {
            case 0:
                Object target0 = this.target;
                Context context0 = this.context;
                ((KsAdLoader)target0).loadAd(context0.getApplicationContext(), (MediationAdSlotValueSet)this.arg1,
                        (KsNativeLoader)this.arg2);
                String name0 = DeferredTask.class.getName();
                // The tag is saved only after loadAd returns, so a ClassCastException from a
                // mismatched argument skips it.
                TaskRunner.saveSampledTag(context0.getApplicationContext(), name0);
                return;
            default:
                Object target1 = this.target;
                Object arg1 = this.arg2;
                ((AdTaskStarter)target1).getClass();
                AdTaskStarter.start(this.context, (GdtAdapterConfiguration)this.arg1, (MediationInitConfig)arg1);
                return;
        }
    }
}
