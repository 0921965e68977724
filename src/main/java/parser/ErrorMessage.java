/*
 * Declares a message object that renders itself as text through describe.
 */
package parser;

public interface ErrorMessage {
    String describe();
}
