/*
 * Declares one no-argument, no-result callback for implementing classes to provide.
 */
package app.splash;

public interface OriginLoader {
    void useOriginLoader();
}
