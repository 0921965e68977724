// Stand-in for the Checkbox, Thumb and ToggleSwitch of com.composables:core (Compose Unstyled),
// which no registry here serves for Android; the app's copy of that library lives in ui.slider.
// Written from the app's calls only.
package ui.slider

import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun Checkbox(
    checked: Boolean,
    modifier: Modifier = Modifier,
    checkedColor: Color = Color.Transparent,
    enabled: Boolean = true,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    shape: Shape = RectangleShape,
    borderColor: Color = Color.Unspecified,
    borderWidth: Dp = 1.dp,
    content: @Composable () -> Unit,
) {
    Box(
        modifier.clip(shape)
            .background(if (checked) checkedColor else Color.Transparent, shape)
            .then(if (borderColor.isSpecified) Modifier.border(borderWidth, borderColor, shape) else Modifier)
            .then(onCheckedChange?.let { Modifier.toggleable(checked, enabled = enabled, role = Role.Checkbox, onValueChange = it) } ?: Modifier),
        contentAlignment = Alignment.Center,
    ) {
        if (checked) content()
    }
}

@Composable
fun Thumb(modifier: Modifier = Modifier, shape: Shape = RectangleShape, color: Color = Color.White) {
    Box(modifier.background(color, shape))
}

@Composable
fun ToggleSwitch(
    toggled: Boolean,
    modifier: Modifier = Modifier,
    onToggled: ((Boolean) -> Unit)? = null,
    enabled: Boolean = true,
    shape: Shape = RectangleShape,
    backgroundColor: Color = Color.Transparent,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    interactionSource: MutableInteractionSource? = null,
    indication: Indication? = null,
    thumb: @Composable () -> Unit,
) {
    Box(
        modifier.clip(shape)
            .background(backgroundColor, shape)
            .then(onToggled?.let { Modifier.toggleable(toggled, interactionSource, indication, enabled, Role.Switch, it) } ?: Modifier)
            .padding(contentPadding),
        contentAlignment = if (toggled) Alignment.CenterEnd else Alignment.CenterStart,
    ) {
        thumb()
    }
}
