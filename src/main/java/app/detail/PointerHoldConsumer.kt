package app.detail

import androidx.compose.ui.input.pointer.AwaitPointerEventScope

// Swallows every pointer event that arrives within three seconds of startTime.
suspend fun AwaitPointerEventScope.consumePointerHold(startTime: Long) {
    // The loop never exits on its own; it ends only when the enclosing pointer scope is cancelled.
    do {
        val event = awaitPointerEvent()
        // Events after the three-second window pass through unconsumed, so later gestures reach
        // other handlers.
        if (System.currentTimeMillis() - startTime < 3000L) {
            event.changes.forEach { it.consume() }
        }
    } while (true)
}
