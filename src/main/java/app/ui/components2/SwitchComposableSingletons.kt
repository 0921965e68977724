/*
 * Keeps one shared composable lambda that draws a switch thumb as a 23 dp white circle with a 4 dp
 * shadow.
 */
package app.ui.components2

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ui.slider.Thumb

internal object SwitchComposableSingletons {
    /**
     * The lambda is created once, when the object initializes, so every caller reuses the same
     * lambda instance.
     */
    val thumbLambda: @Composable () -> Unit = { SwitchComposableSingletons.renderThumb() }

    @Composable
    private fun SwitchComposableSingletons.renderThumb() {
        val circleShape = androidx.compose.foundation.shape.CircleShape
        val white = Color.White

        // The shadow follows the same circle shape that is passed to Thumb, so both outline the
        // thumb alike.
        Thumb(
            modifier =
                Modifier
                    .size(23.dp)
                    .shadow(4.dp, CircleShape),
            shape = circleShape,
            color = white,
        )
    }
}
