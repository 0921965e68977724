/*
 * Declares a coroutine context that exposes the key it is stored under.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;

public interface KeyedContext extends CoroutineContext {
    CoroutineContext.Key getKey();
}
