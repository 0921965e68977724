/*
 * Abstract step that takes a value and a Kotlin Continuation and returns an Object.
 */
package collections.iterators;

import kotlin.coroutines.Continuation;

public abstract class SuspendAction {

    public abstract Object run(Object value, Continuation continuation);
}
