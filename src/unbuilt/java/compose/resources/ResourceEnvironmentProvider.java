/*
 * Contract for composables that produce and remember the current resource environment.
 */
package compose.resources;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

public interface ResourceEnvironmentProvider {
   @Composable
   SpeedItemClick rememberEnvironment(Composer composer, int changed);
}
