package ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import time.AppClock

/**
 * Click throttle and the shared modifiers (callers once imported them from app.modifier,
 * app.ui.modifier, modifiers, click, util, r5 and throttle). A click counts only when at least
 * 200 ms passed since the last accepted one.
 */
object ClickThrottle {
    fun lastClickTime(state: MutableState<Long>): Long = state.value

    fun setLastClickTime(state: MutableState<Long>, time: Long) {
        state.value = time
    }
}

/**
 * composed gives each place the modifier is used its own remembered mark.
 */
fun Modifier.throttleClick(onClick: () -> Unit): Modifier = composed {
    // Starting at 0 lets the first click always pass.
    val lastClick = remember { mutableLongStateOf(0L) }
    clickable {
        val now = AppClock.now()
        // Example: last accepted at 1000 ms. A click at 1150 is dropped and one at 1200 passes.
        // Dropped clicks do not move the mark.
        if (now - 200 >= lastClick.longValue) {
            onClick()
            lastClick.longValue = now
        }
    }
}

fun Modifier.clipShape(shape: Shape): Modifier = clip(shape)

/** Rounded corners of tags, chips and small buttons. */
fun Modifier.clipRound(): Modifier = clip(RoundedCornerShape(8.dp))

/** Rounded corners of cover images. */
fun Modifier.imageRound(): Modifier = clip(RoundedCornerShape(6.dp))

/** Portrait 3:4 cover. */
fun Modifier.coverSize(): Modifier = aspectRatio(3f / 4f)

fun Modifier.avatarStyle(): Modifier = clip(CircleShape)
