/*
 * Asks the SDK to show its open-or-install-app dialog, with a MultiAdHandler built from the core
 * and code 27 as the handler, and returns the SDK's int result.
 */
package ad.task;

import app.ads.gdt.MultiAdHandler;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.concurrent.Callable;

public final class AppDialogCallable implements Callable {
    public final GdtAdCore core;

    public AppDialogCallable(GdtAdCore core) {
        this.core = core;
    }

    @Override
    public Object call() {
        GdtAdCore core = this.core;
        int result = 0;
        // Any throwable is printed and 0 is returned instead.
        try {
            result = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(new MultiAdHandler(core, 27));
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return result;
    }
}
