/*
 * Supplies one shared error message whose describe always returns the same fixed Int-expected
 * text.
 */
package parser;

public final class IntExpectedMessage implements ErrorMessage {
    public static final IntExpectedMessage instance = new IntExpectedMessage();

    @Override
    public String describe() {
        return "expected an Int value";
    }
}
