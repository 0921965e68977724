package app.schema;

/**
 * Determines if an element matches a criteria.
 */
public interface Matcher {
    /**
     * Implementations decide how a null element is handled.
     */
    boolean test(Object element);
}
