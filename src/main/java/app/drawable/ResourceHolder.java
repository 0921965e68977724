/*
 * A memberless singleton whose only instance, INSTANCE, is created at class load.
 */
package app.drawable;

public final class ResourceHolder {
    public static final ResourceHolder INSTANCE = new ResourceHolder();
}
