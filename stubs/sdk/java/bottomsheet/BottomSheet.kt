// Stand-in for the bottom sheet of com.composables:core (Compose Unstyled), which no registry here
// serves for Android. Written from the app's calls only: the sheet shows its content while its
// detent is not Hidden (no dragging or animation between detents).
package bottomsheet

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp

class SheetDetent {
    companion object {
        val Hidden = SheetDetent()
        val Expanded = SheetDetent()
    }
}

class SheetRef(initialValue: SheetDetent) {
    var targetDetent by mutableStateOf(initialValue)
    val current: SheetDetent get() = targetDetent
}

/** The scope the sheet content runs in. */
class SheetDragger internal constructor()

/**
 * Only initialValue is read here; the library uses the rest for dragging and animation.
 */
@Composable
fun rememberBottomSheetState(
    initialValue: SheetDetent,
    anchors: List<SheetDetent>,
    positionalAnim: AnimationSpec<Float>,
    velocityThreshold: (SheetDetent) -> Boolean,
    decayAnimSpec: DecayAnimationSpec<Float>,
    fallbackRange: () -> Dp,
    offsetHysteresis: (Dp) -> Dp,
): SheetRef = remember { SheetRef(initialValue) }

@Composable
fun BottomSheet(refs: SheetRef, draggable: Boolean = false, content: @Composable SheetDragger.() -> Unit) {
    if (refs.current != SheetDetent.Hidden) SheetDragger().content()
}
