/*
 * Single-method callback interface whose onEvent takes no arguments and returns nothing.
 */
package quaromex.model;

public interface EventListener {
    void onEvent();
}
