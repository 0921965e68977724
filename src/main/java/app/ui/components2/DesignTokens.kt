package app.ui.components2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Shared sizes and colors; the two translucent colors are white at half alpha and gray at 0.3
 * alpha.
 */
object DesignTokens {
    val strokeWidth = 3.dp
    val horizontalPadding = 8.dp
    val verticalPadding = 8.dp
    val contentSpacing = 8.dp
    val thumbInset = 17.dp
    val disabledWhiteColor = Color.White.copy(alpha = 0.5f)
    val placeholderGrayColor = Color.Gray.copy(alpha = 0.3f)
    val highlightColor = Color.White
}
