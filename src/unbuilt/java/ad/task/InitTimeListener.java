/*
 * Reports SDK start timing to the adapter configuration: each start callback passes a status flag,
 * the start time captured at construction and the current time.
 */
package ad.task;

import com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration;
import com.qq.e.comm.managers.GDTAdSdk;

public final class InitTimeListener implements GDTAdSdk.OnStartListener {
    public final GdtAdapterConfiguration adapter;
    public final long startTime;

    public InitTimeListener(GdtAdapterConfiguration adapter, long startTime) {
        this.adapter = adapter;
        this.startTime = startTime;
    }

    @Override
    public final void onStartFailed(Exception e) {
        // Failure reports status 0 and drops the exception; for example, start 1000 and now 1350
        // span 350 ms.
        long currentTimeMillis = System.currentTimeMillis();
        long startTime = this.startTime;
        GdtAdapterConfiguration configuration = this.adapter;
        configuration.notifyInitTime(0, startTime, currentTimeMillis);
    }

    @Override
    public final void onStartSuccess() {
        // Success reports status 1 with the same pair of timestamps.
        long currentTimeMillis = System.currentTimeMillis();
        long startTime = this.startTime;
        GdtAdapterConfiguration configuration = this.adapter;
        configuration.notifyInitTime(1, startTime, currentTimeMillis);
    }
}
