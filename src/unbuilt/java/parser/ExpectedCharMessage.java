/*
 * Builds parse-error text only when invoked, naming the rule's expectation and the character
 * found; expectation "+" with char 'x' gives "Expected + but got x".
 */
package parser;

import kotlin.jvm.functions.Function0;

public final class ExpectedCharMessage implements Function0 {
    public final SignParser rule;
    public final char unexpected;

    public ExpectedCharMessage(SignParser rule, char actual) {
        this.rule = rule;
        this.unexpected = actual;
    }

    @Override
    public Object invoke() {
        return "Expected " + rule.expectation + " but got " + unexpected;
    }
}
