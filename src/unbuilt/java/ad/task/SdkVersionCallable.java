/*
 * Returns the integration SDK version string from SDKStatus when called.
 */
package ad.task;

import com.qq.e.comm.managers.status.SDKStatus;

import java.util.concurrent.Callable;

public final class SdkVersionCallable implements Callable {
    public final GdtAdCore core;

    public SdkVersionCallable(GdtAdCore core) {
        this.core = core;
    }

    @Override
    public Object call() {
        // This dereferences core, so a null core throws NullPointerException first.
        this.core.getClass();
        return SDKStatus.getIntegrationSDKVersion();
    }
}
