/*
 * A checked exception carrying only message text; this constructor attaches no cause.
 */
package parser;

public final class ParseFailure extends Exception {
    public ParseFailure(String message) {
        super(message);
    }
}
