/*
 * Turns arrow, Home/End and PageUp/PageDown key events into value changes on a SliderState, and
 * returns true for those keys and false for all others. A change is applied only when
 * isModifierPressedForSlider holds for the native event. Every new value goes through snapValue,
 * so it is rounded to a step and clamped into the range.
 */
package ui.slider

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key

class SliderKeyHandler(val sliderState: SliderState) : (KeyEvent) -> Boolean {

    override fun invoke(keyEvent: KeyEvent): Boolean {
        val nativeKey = keyEvent.nativeKeyEvent

        val steps = sliderState.steps
        val range = sliderState.valueRange

        // Calculate step size based on steps (discrete vs continuous).
        val stepSize = if (steps > 0) {
            (range.endInclusive - range.start) / steps
        } else {
            // Continuous slider: 1% of range per arrow key press.
            (range.endInclusive - range.start) * 0.01f
        }
        // A page key moves two steps. For example, a continuous slider over 0..100 gives stepSize
        // 1 and jumpSize 2, while steps 5 over that range gives 20 and 40.
        val jumpSize = stepSize * 2

        val key = keyEvent.key
        val handled = when {
            key == Key.DirectionRight || key == Key.DirectionUp -> {
                if (nativeKey.isModifierPressedForSlider()) sliderState.snapValue(sliderState.value + stepSize)
                // The key counts as handled even when the modifier check fails and the value stays
                // the same.
                true
            }
            key == Key.DirectionLeft || key == Key.DirectionDown -> {
                if (nativeKey.isModifierPressedForSlider()) sliderState.snapValue(sliderState.value - stepSize)
                true
            }
            key == Key.MoveHome -> {
                if (nativeKey.isModifierPressedForSlider()) sliderState.snapValue(range.start)
                true
            }
            key == Key.MoveEnd -> {
                if (nativeKey.isModifierPressedForSlider()) sliderState.snapValue(range.endInclusive)
                true
            }
            key == Key.PageUp -> {
                if (nativeKey.isModifierPressedForSlider()) sliderState.snapValue(sliderState.value + jumpSize)
                true
            }
            key == Key.PageDown -> {
                if (nativeKey.isModifierPressedForSlider()) sliderState.snapValue(sliderState.value - jumpSize)
                true
            }
            else -> false
        }
        return handled
    }
}
