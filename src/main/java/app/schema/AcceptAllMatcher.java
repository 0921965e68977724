package app.schema;

/**
 * A matcher that accepts every element.
 */
public final class AcceptAllMatcher implements Matcher {
    public static final AcceptAllMatcher INSTANCE = new AcceptAllMatcher();

    @Override
    public final boolean test(Object element) {
        // Returns true for every element, null included.
        return true;
    }
}
