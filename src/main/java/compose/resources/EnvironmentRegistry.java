/*
 * Holds a single shared, untyped static list that any code may modify.
 */
package compose.resources;

import java.util.ArrayList;

public abstract class EnvironmentRegistry {
   public static final ArrayList items = new ArrayList();
}
