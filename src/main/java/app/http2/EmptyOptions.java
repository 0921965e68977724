/*
 * Holds one shared instance of a final class that has no state.
 */
package app.http2;

public final class EmptyOptions {
    public static final EmptyOptions INSTANCE = new EmptyOptions();
}
