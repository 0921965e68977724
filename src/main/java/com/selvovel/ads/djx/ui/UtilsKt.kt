/*
 * Turns a long press into a start and end signal. A gesture loop waits for a press, drops it if
 * the pointer moves within 100 ms, then waits for the long-press timeout and reports true. While
 * the pointer stays down it consumes every pointer change, then reports false.
 */
package com.selvovel.ads.djx.ui

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitLongPressOrCancellation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange

/**
 * composed gives each call site its own remembered handler; with enable false the modifier is
 * returned unchanged, so no input is tracked.
 */
fun Modifier.detectLongPress(
    enable: Boolean,
    onLongPress: (Boolean) -> Unit,
) = composed {
    detectLongPressComposed(enable, onLongPress)
}

// Reports true once a long press is recognised and false when every pointer is released.
@Composable
private fun Modifier.detectLongPressComposed(
    enable: Boolean,
    onLongPress: (Boolean) -> Unit,
): Modifier {
    if (!enable) {
        return this
    }
    val handler = remember(onLongPress) {
        PointerInputEventHandler {
            this.awaitEachGesture {
                // requireUnconsumed = false lets a press already consumed by a child still start a
                // gesture.
                val downEvent = awaitFirstDown(requireUnconsumed = false)
                var currentEvent = downEvent
                // Any movement within the first 100 ms cancels the long press.
                val hasMoved = withTimeoutOrNull(100) {
                    while (currentEvent.pressed) {
                        val nextEvent = awaitPointerEvent()
                        val change =
                            nextEvent.changes.firstOrNull { it.id == downEvent.id } ?: break
                        val distance = change.positionChange().getDistance()
                        if (distance > 0) {
                            return@withTimeoutOrNull true
                        }
                        currentEvent = change
                    }
                    false
                }
                // A timeout gives null, meaning the pointer held still for the full 100 ms, so
                // only an explicit true drops the gesture.
                if (hasMoved == true) return@awaitEachGesture
                val longPress = awaitLongPressOrCancellation(pointerId = downEvent.id)
                if (longPress != null) {
                    longPress.consume()
                    onLongPress.invoke(true)
                } else return@awaitEachGesture
                do {
                    // Consuming in the Initial pass, before children see the events, keeps them
                    // from reacting until every pointer is up.
                    val nextEvent = awaitPointerEvent(PointerEventPass.Initial)
                    nextEvent.changes.forEach { it.consume() }
                } while (nextEvent.changes.isNotEmpty() && nextEvent.changes.any { it.pressed })
                onLongPress.invoke(false)
            }
        }
    }

    return pointerInput(Unit, handler)
}
