/*
 * Shows a modal bottom sheet over a dimmed, tappable backdrop, and builds the state that drives
 * it. BottomSheetDialog reads the sheet reference from a BottomSheetDialogState and treats any
 * detent other than Hidden as shown. It hides the sheet by setting targetDetent to Hidden, either
 * on back press or on a debounced backdrop tap. sheetWrapper places the caller's content at the
 * bottom of the full-screen Box, inside a clipped, coloured surface.
 * rememberBottomSheetDialogState must be called during composition, because it remembers the scope
 * it pairs with the sheet state.
 */
package app.dialog

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.activity.compose.BackHandler
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import bottomsheet.BottomSheet
import bottomsheet.SheetDetent
import bottomsheet.SheetDragger
import bottomsheet.rememberBottomSheetState
import time.AppClock
import theme.AppTheme

@Composable
fun BottomSheetDialog(
    state: BottomSheetDialogState,
    modifier: Modifier = Modifier,
    shape: RoundedCornerShape = RoundedCornerShape(
        topStart = 15.dp, topEnd = 15.dp
    ),
    color: Color = AppTheme.colors.surface,
    draggable: Boolean = false,
    content: @Composable (SheetDragger) -> Unit)
{

    val sheetState = state.bottomSheetState

    // Any detent other than Hidden counts as shown, and this one flag drives both the back handler
    // and the dim.
    val shown = sheetState.current != SheetDetent.Hidden

    // Back is intercepted only while shown, so back presses with the sheet hidden reach other
    // handlers.
    BackHandler(enabled = shown) {
        sheetState.targetDetent = SheetDetent.Hidden
    }

    // Fades the backdrop between 0 and 0.3 opacity over a 100 ms tween whenever shown flips.
    val dimAlpha by animateFloatAsState(
        targetValue = if(shown) {
            0.3f
        } else {
            0f
        },
        animationSpec = tween(100)
    )

    Box(modifier = Modifier.fillMaxSize()) {
        // The backdrop exists only while some dim remains. After hiding, it stays tappable through
        // the fade-out and is then removed.
        if(dimAlpha > 0f) {
            // Remembered only inside this branch, so the last-accepted tap time starts again at 0
            // each time the backdrop reappears.
            val clickState = remember { mutableStateOf(0L) }

            Box(
                modifier = Modifier
                .fillMaxSize()
                .background(
                    color = Color.Black.copy(alpha = dimAlpha)
                )
                .clickable (
                    enabled = true,
                    onClick = {
                        val now = AppClock.now()
                        if (now - 200 >= clickState.value) {
                            // A tap hides the sheet only if at least 200 AppClock units have
                            // passed since the last accepted tap. With a last accept at 1000, a
                            // tap at 1150 is ignored, and one at 1200 hides the sheet and becomes
                            // the new mark.
                            sheetState.targetDetent = SheetDetent.Hidden
                            clickState.value = now
                        }
                    }
                )
            )
        }


        // Drawn after the backdrop in the same Box, so the sheet sits on top. The lambda's own
        // receiver goes to sheetWrapper as the SheetDragger, and this@Box supplies the BoxScope
        // used for bottom alignment.
        BottomSheet(
            refs = sheetState,
            draggable = draggable,
            content = {
                this@Box.sheetWrapper(shape, color, modifier, content, this)
            }
        )
    }
}

/**
 * contentModifier is the modifier given to BottomSheetDialog. It applies to this sheet surface,
 * not to the outer full-screen Box.
 */
@Composable
private fun BoxScope.sheetWrapper(shape : RoundedCornerShape, color : Color, contentModifier : Modifier, content : @Composable (SheetDragger) -> Unit, sheet : SheetDragger) {
    // Applied last, so the inset pads the content while the background still extends under the
    // navigation bar.
    val navHPad = Modifier.navigationBarsPadding()
    val clickState = remember {
        mutableStateOf(0L)
    }


    // Consumes taps on the sheet so they don't fall through to the dimmed backdrop.
    val action = DebounceClickAction(200, clickState)


    // Clipping comes before background so the colour follows the rounded corners.
    val mod = Modifier
        .align(Alignment.BottomCenter)
        .fillMaxWidth()
        .clip(shape)
        .background(color = color)
        .clickable(
            enabled = true,
            onClick = action
        )
        .then(contentModifier)
        .then(navHPad)
    // content receives the SheetDragger passed through from BottomSheet.
    Box(
        modifier = mod,
        contentAlignment = Alignment.TopStart
    ) { content(sheet) }
}


/**
 * Every parameter goes unchanged to rememberBottomSheetState. The defaults start Hidden with
 * anchors Hidden and Expanded, use a zero-length positional tween, and shrink the offset to a
 * third (90.dp gives 30.dp).
 */
@Composable
fun rememberBottomSheetDialogState(
    initialValue: SheetDetent = SheetDetent.Hidden,
    anchors : List<SheetDetent> = listOf(SheetDetent.Hidden, SheetDetent.Expanded),
    positionalAnim: AnimationSpec<Float> = tween(0),
    velocityThreshold: (SheetDetent) -> Boolean = { _ -> true },
    decayAnimSpec: DecayAnimationSpec<Float> = rememberSplineBasedDecay(),
    fallbackRange : () -> Dp = { 150.dp },
    offsetHysteresis: (Dp) -> Dp = { it / 3 },
): BottomSheetDialogState {
    // Bound to this composition, so coroutines launched through the returned scope are cancelled
    // when it leaves.
    val s = rememberCoroutineScope()
    val sheetState = rememberBottomSheetState(
        initialValue = initialValue,
        anchors = anchors,
        positionalAnim = positionalAnim,
        velocityThreshold = velocityThreshold,
        decayAnimSpec = decayAnimSpec,
        fallbackRange = fallbackRange,
        offsetHysteresis = offsetHysteresis
    )
    // The wrapper itself is created anew on each recomposition; the scope it carries is the
    // remembered one.
    return BottomSheetDialogState(
        bottomSheetState = sheetState,
        coroutineScope = s
    )
}
