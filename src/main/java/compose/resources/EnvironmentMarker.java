/*
 * Declares an empty marker interface with no methods for types to implement.
 */
package compose.resources;

public interface EnvironmentMarker {
}
