/*
 * Holds two static values: DEFAULT, set to OtherItemUpdate.INSTANCE, and a static composition
 * local created with ElementDescriptorFactory(8) as its default.
 */
package compose.resources;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class JsonResourceLoader {
   public static final OtherItemUpdate DEFAULT;
   public static final ProvidableCompositionLocal LocalResourceEnvironment;

   static  {
      DEFAULT = OtherItemUpdate.INSTANCE;
      LocalResourceEnvironment = CompositionLocalKt.staticCompositionLocalOf(new ElementDescriptorFactory(8));
   }
}
