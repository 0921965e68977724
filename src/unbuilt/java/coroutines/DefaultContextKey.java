package coroutines;

public final class DefaultContextKey implements ContextKey {
    /**
     * This is the one shared key instance.
     */
    public static final DefaultContextKey instance = new DefaultContextKey();
}
