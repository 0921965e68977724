package ui.slider

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Awaits pointer events and tracks press/release for interaction source creation.
 *
 * @param context The coroutine context whose activity bounds the loop.
 * @param source The mutable interaction source to emit press/release interactions to. If null, only await (no emit).
 * @param scope Coroutine scope for launching emit operations.
 */
internal suspend fun AwaitPointerEventScope.trackPressesAndCreateInteraction(
    context: CoroutineContext,
    source: MutableInteractionSource?,
    scope: CoroutineScope
) {
    // The loop handles one press per iteration and stops once the given context is no longer
    // active.
    while (context.isActive) {
        val down = awaitFirstDown()
        val press = PressInteraction.Press(down.position)
        // Emit press interaction first, then proceed (fire-and-forget)
        source?.let { scope.launch { it.emit(press) } }
        // Release is emitted even when waiting for the up event throws, so every emitted Press
        // gets a matching Release.
        try {
            // Wait until the pointer goes up; failures are ignored
            waitForUpOrCancellation(PointerEventPass.Main)
        } catch (e: Exception) {
        }
        // Emit matching release (fire-and-forget)
        source?.let { scope.launch { it.emit(PressInteraction.Release(press)) } }
    }
}
