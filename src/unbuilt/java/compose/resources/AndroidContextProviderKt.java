/*
 * Supplies Android Context helpers for compose resources. One method returns the test
 * instrumentation's context. The other is a composable effect that, during inspection mode, copies
 * the composition's LocalContext into the static AndroidContextProvider.a. Other code can then
 * read a Context outside composition. The effect follows the usual restart-group protocol, so it
 * can be skipped or rerun on recomposition.
 */
package compose.resources;

import android.content.Context;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.InspectionModeKt;
import androidx.test.platform.app.InstrumentationRegistry;

import org.jetbrains.compose.resources.AndroidContextProvider;

public abstract class AndroidContextProviderKt {
   /**
    * Returns the instrumentation's own context from the test registry; this throws if no
    * instrumentation is registered.
    */
   public static final Context instrumentationContext() {
      return InstrumentationRegistry.getInstrumentation().getContext();
   }

   @Composable
   public static final void PreviewContextConfigurationEffect(Composer composer, int changed) {
      Composer group = composer.startRestartGroup(1587247798);
      // Runs the body when the caller passed change flags or the composer cannot skip; otherwise
      // the whole group is skipped.
      if (changed != 0 || !group.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1587247798, changed, -1, "org.jetbrains.compose.resources.PreviewContextConfigurationEffect (AndroidContextProvider.kt:34)");
         }

         // Only in inspection mode, as in a tooling preview, is the composition's Context stored
         // in the static AndroidContextProvider.a.
         if (((Boolean)group.consume(InspectionModeKt.getLocalInspectionMode())).booleanValue()) {
            AndroidContextProvider.a = (Context)group.consume(AndroidCompositionLocals_androidKt.getLocalContext());
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         group.skipToGroupEnd();
      }

      // endRestartGroup returns null when nothing can trigger a restart; otherwise the scope is
      // given the block that recomposition reruns.
      ScopeUpdateScope scope = group.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new androidx.activity.compose.l(changed, 5));
      }

   }
}
