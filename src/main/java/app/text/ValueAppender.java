/*
 * Declares one callback that writes a value into a StringBuilder.
 */
package app.text;

public interface ValueAppender {
    void appendTo(Object obj, StringBuilder sb, boolean flag);
}
