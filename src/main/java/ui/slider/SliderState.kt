/*
 * Holds a slider's value in Compose state and changes it only through snapValue, which rounds to
 * one of steps equal intervals when steps is positive and then clamps the result into valueRange.
 */
package ui.slider

import kotlin.math.round

class SliderState(
    value: Float,
    val valueRange: ClosedFloatingPointRange<Float>,
    val steps: Int
) {
    init {
        require(steps >= 0) { "steps must be >= 0" }
    }

    private val valueState = androidx.compose.runtime.mutableStateOf(value)

    val value: Float
        get() = valueState.value

    fun snapValue(rawValue: Float) {
        val range = valueRange
        val stepSize = if (steps > 0) {
            (range.endInclusive - range.start) / steps
        } else {
            0f
        }

        val snapped = if (steps > 0) {
            // Snap to nearest step.
            val stepsFromStart = round((rawValue - range.start) / stepSize)
            // For example, range 0..10 with steps 4 gives stepSize 2.5, so a raw 6.0 becomes
            // round(2.4) = 2 steps, which is 5.0.
            range.start + stepsFromStart * stepSize
        } else {
            rawValue
        }

        // Clamp to valid range.
        valueState.value = snapped.coerceIn(range)
    }
}
