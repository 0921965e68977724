/*
 * Declares a keyed context element that can wrap a continuation and later release the wrapped one.
 */
package coroutines;

import kotlin.coroutines.Continuation;

public interface ContinuationHook extends KeyedContext {
    Continuation interceptContinuation(Continuation continuation);

    void releaseInterceptedContinuation(Continuation continuation);
}
