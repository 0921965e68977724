/*
 * Wraps the ui.slider Checkbox with app defaults. Every state and styling argument passes straight
 * through, and a check icon tinted with iconColor is supplied as its content.
 */
package app.ui.components2

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.drawable.IconRegistry
import ui.slider.Checkbox
import org.jetbrains.compose.resources.painterResource

/**
 * The defaults give a 20 dp circular box with a transparent checked fill and a black icon.
 * onCheckedChange defaults to null, and its handling is left to the wrapped Checkbox.
 */
@Composable
fun CheckBox(
    checked: Boolean,
    modifier: Modifier = Modifier.size(20.dp),
    enabled: Boolean = true,
    checkedColor: Color = Color.Transparent,
    iconColor: Color = Color.Black,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    shape: Shape = CircleShape,
    borderColor: Color = Color.Unspecified,
    borderWidth: Dp = 1.dp
) {
    // The icon's contentDescription is null, so the icon adds no accessibility label of its own.
    Checkbox(
        checked = checked,
        modifier = modifier,
        checkedColor = checkedColor,
        enabled = enabled,
        onCheckedChange = onCheckedChange,
        shape = shape,
        borderColor = borderColor,
        borderWidth = borderWidth,
        content = {
            Icon(
                painter = painterResource(IconRegistry.checkIcon),
                contentDescription = null,
                tint = iconColor,
            )
        }
    )
}
