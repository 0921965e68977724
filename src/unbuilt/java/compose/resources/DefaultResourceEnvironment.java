/*
 * Computes the resource environment for the current composition from three inputs: the current
 * locale, the system dark-theme setting and the screen density. From these it builds language,
 * region, theme and density qualifiers and combines them into one SpeedItemClick. The result is
 * remembered in the composer and rebuilt only when one of the three inputs changes. Every start
 * call is matched by an end call before the method returns.
 */
package compose.resources;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.intl.Locale;
import androidx.compose.ui.unit.Density;

public final class DefaultResourceEnvironment implements ResourceEnvironmentProvider {
   public DefaultResourceEnvironment() {
   }

   @Override
   @Composable
   public SpeedItemClick rememberEnvironment(Composer composer, int changed) {
      // This group is opened here and closed by the final endReplaceGroup. The inner group opened
      // below must close first so the two nest.
      composer.startReplaceGroup(1808039825);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(1808039825, changed, -1, "org.jetbrains.compose.resources.DefaultComposeEnvironment.<no name provided>.rememberEnvironment (ResourceEnvironment.kt:43)");
      }

      Locale lang = Locale.Companion.getCurrent();
      boolean theme = DarkThemeKt.isSystemInDarkTheme(composer, 0);
      Density density = (Density)composer.consume(CompositionLocalsKt.getLocalDensity());
      composer.startReplaceGroup(1697237979);
      boolean dirty = false;
      // The non-short-circuit |= runs all three changed calls on every composition, which keeps
      // the composer's slots in the same order each time.
      dirty |= composer.changed(lang);
      dirty |= composer.changed(theme);
      dirty |= composer.changed(density);
      Object remembered = composer.rememberedValue();
      // Rebuilds on first composition, when the remembered slot is empty, or when locale, theme or
      // density changed; otherwise the cached environment is reused.
      if (dirty || remembered == Composer.Companion.getEmpty()) {
         String language = lang.getLanguage();
         DetailUiState languageQualifier = new DetailUiState(language);
         String region = lang.getRegion();
         SpeedMenuUpdate regionQualifier = new SpeedMenuUpdate(region);
         // A dark system theme picks DARK; otherwise LIGHT.
         ListScrollFlow themeQualifier = theme ? ListScrollFlow.DARK : ListScrollFlow.LIGHT;
         double dpi = density.getDensity();
         // Picks the first bucket whose upper bound the density does not exceed. For example, 1.0
         // gives MDPI, 2.625 passes the 2.0 limit and gives XXHDPI, and anything above 3.0 gives
         // XXXHDPI.
         DensityQualifier densityQualifier = dpi <= 0.75 ? DensityQualifier.LDPI
                 : dpi <= 1.0 ? DensityQualifier.MDPI
                 : dpi <= 1.5 ? DensityQualifier.HDPI
                 : dpi <= 2.0 ? DensityQualifier.XHDPI
                 : dpi <= 3.0 ? DensityQualifier.XXHDPI : DensityQualifier.XXXHDPI;
         remembered = new SpeedItemClick(languageQualifier, regionQualifier, themeQualifier, densityQualifier);
         composer.updateRememberedValue(remembered);
      }

      SpeedItemClick environment = (SpeedItemClick)remembered;
      composer.endReplaceGroup();
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
      return environment;
   }

}
