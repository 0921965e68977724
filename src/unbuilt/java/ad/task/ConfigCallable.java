/*
 * Runs GdtAdCore.resolveConfig on the stored map on whichever thread calls call, returning its
 * result.
 */
package ad.task;

import java.util.Map;
import java.util.concurrent.Callable;

public final class ConfigCallable implements Callable {
    public final Map map;

    public ConfigCallable(GdtAdCore core, Map map) {
        this.map = map;
    }

    @Override
    public Object call() {
        return GdtAdCore.resolveConfig(this.map);
    }
}
