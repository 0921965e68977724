/*
 * Declares an empty interface with no methods, usable as a type tag.
 */
package compose.resources;

public interface ResourceScope {
}
