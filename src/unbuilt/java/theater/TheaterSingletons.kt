/*
 * Keeps one composable lambda, created once with the object, that shows the theater tab icon
 * shifted 10 dp right with 2 dp of bottom padding; callers pass a TabPosition.
 */
package theater

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.TabPosition
import drawable.Drawables
import drawable.theaterTabIcon
import resources.painterResource

object TheaterSingletons {
    // Icon drawn for a tab on the theater screen
    @Composable
    private fun content(tabPosition: TabPosition) {
        Image(
            painter = painterResource(Drawables.theaterTabIcon),
            modifier = Modifier
                .offset(x = 10.dp)
                .padding(bottom = 2.dp),
            contentDescription = null
        )
    }

    val imageLambda: @Composable (TabPosition) -> Unit = { tabPosition -> content(tabPosition) }
}
