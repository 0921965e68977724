/*
 * A Format subtype that declares no members of its own.
 */
package app.schema;

public interface SingleFormat extends Format {
}
