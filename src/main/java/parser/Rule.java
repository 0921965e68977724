/*
 * Base for rules that hold a label and a nullable boxed position. Subclasses define parse, which
 * returns an ErrorMessage from input, expectation text, index and length.
 */
package parser;

public abstract class Rule {
    public final String label;
    public final Integer position;

    public Rule(final String label, final Integer position) { this.label = label; this.position = position; }

    public abstract ErrorMessage parse(Object input, CharSequence expectation, int index, int length);
}
