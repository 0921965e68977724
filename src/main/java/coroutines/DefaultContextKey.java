/*
 * Supplies one shared coroutine-context key instance that carries no state.
 */
package coroutines;

public final class DefaultContextKey implements kotlin.coroutines.CoroutineContext.Key {
    public static final DefaultContextKey instance = new DefaultContextKey();
}
