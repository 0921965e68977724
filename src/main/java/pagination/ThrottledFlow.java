/*
 * Flow wrapper that collects its upstream through a GridIndexCollector built around the caller's
 * collector, so each upstream value reaches downstream only through that wrapper.
 */
package pagination;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ThrottledFlow implements Flow {
    public final Flow upstream;

    public ThrottledFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object result = upstream.collect(new GridIndexCollector(collector), continuation);
        // The suspension marker is passed back so the caller suspends; any other upstream result
        // is replaced with Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
