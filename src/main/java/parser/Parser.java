/*
 * Declares parsing text from an index with a copyable input, yielding a result of type O.
 */
package parser;

public interface Parser<O> {
    O parseWith(Copyable input, CharSequence text, int index);
}
