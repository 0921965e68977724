/*
 * Supplies a composable that draws the registry's tab indicator image under a tab.
 */
package favoriteScreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.drawable.IconRegistry
import app.ui.components2.TabPosition
import org.jetbrains.compose.resources.painterResource

internal object FavoriteSingletons {
    @Composable
    fun Content(it: TabPosition) {
        // With a null contentDescription, accessibility services treat the image as decorative;
        // offset shifts only where it is drawn, 14dp right, while padding reserves 2dp below it in
        // layout.
        Image(
            painter = painterResource(IconRegistry.tabIndicator),
            contentDescription = null,
            modifier = Modifier
                .offset(x = 14.dp)
                .padding(bottom = 2.dp)
        )

    }
}
