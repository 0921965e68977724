/*
 * Checked exception that carries only a message and cannot be subclassed.
 */
package compose.resources;

public final class ResourceException extends Exception {
   public ResourceException(String message) {
      super(message);
   }
}
