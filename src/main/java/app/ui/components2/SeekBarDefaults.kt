package app.ui.components2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * SeekBar's default sizes and colors; the two translucent colors are white at half alpha and gray
 * at 0.3 alpha.
 */
object SeekBarDefaults {
    val trackHeight = 3.dp
    val thumbCollapsedWidth = 8.dp
    val thumbCollapsedHeight = 8.dp
    val thumbExpandedWidth = 8.dp
    val thumbExpandedHeight = 17.dp
    val progressColor = Color.White.copy(alpha = 0.5f)
    val trackColor = Color.Gray.copy(alpha = 0.3f)
    val thumbColor = Color.White
}
