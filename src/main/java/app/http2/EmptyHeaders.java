/*
 * Holds one shared instance of a final class that has no state.
 */
package app.http2;

public final class EmptyHeaders {
    public static final EmptyHeaders INSTANCE = new EmptyHeaders();
}
