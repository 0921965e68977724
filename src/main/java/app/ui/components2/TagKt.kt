/*
 * Draws a small chip with text in the theme's label style. Background and text colors come from
 * theme defaults and can be overridden, and the click handler defaults to doing nothing.
 */
package app.ui.components2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ui.clipRound
import theme.AppTheme

@Composable
fun Tag(
    text: String,
    containerColor: Color = AppTheme.colors.containerBackground,
    contentColor: Color = AppTheme.colors.unselected,
    onClick: () -> Unit = {}
) {
    // Modifier order matters here. clipRound comes before background, so the fill stays inside
    // that clip. clickable comes after padding, so only the area inside the 10 dp by 4 dp padding
    // responds to taps and shows the ripple.
    Box(
        modifier = Modifier
            .clipRound()
            .background(containerColor)
            .padding(horizontal = 10.dp, vertical = 4.dp)
            .clickable {
                onClick()
            },
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            text = text,
            color = contentColor,
            style = AppTheme.typography.label
        )
    }
}
