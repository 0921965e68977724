/*
 * Draws a playback seek bar whose filled fraction is progress divided by duration, and overlays a
 * centred "current / total" time readout only while the user is dragging. SeekBar reports each
 * drag as a fraction plus a dragging flag. The shared handler turns that fraction into a
 * millisecond position, keeps the local drag state in step and forwards the event to the caller.
 * DragTimeDisplay formats that position with formatSeconds, the same formatter used for the total.
 */
package app.presentation.djx

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppTheme
import app.ui.components2.SeekBar

@Composable
fun DramaProgressBar(
    progress: Long,
    duration: Int,
    modifier: Modifier = Modifier,
    onDraggingChanged: (Boolean) -> Unit = { },
    onProgressChanged: (Float, Long, Boolean) -> Unit
) {
    var isDragging by remember { mutableStateOf(false) }
    // A duration of zero or less gives 0f, so there is no division by zero.
    val progressPercentage = if (duration > 0) progress.toFloat() / duration else 0f
    // Millisecond position from the latest drag event; DragTimeDisplay divides it by 1000 before
    // formatting.
    var dragProgress by remember { mutableLongStateOf(0L) }
    // Keyed on duration, so the total text is rebuilt only when the duration changes; a negative
    // duration makes formatSeconds throw here.
    val formattedDuration = remember(duration) {
        formatSeconds(duration)
    }

    Box(modifier = modifier, contentAlignment = Alignment.BottomStart) {
        if (isDragging) {
            DragTimeDisplay(dragProgress, formattedDuration)
        }

        // Remembered so SeekBar gets the same lambda across recompositions until the duration or a
        // callback changes; the lambda writes the delegated state, so the writes still trigger
        // recomposition.
        val onDragProgressChange = remember(duration, onDraggingChanged, onProgressChanged) {
            { fraction: Float, dragging: Boolean ->
                if (duration > 0) {
                    // Duration is in seconds, so fraction 0.25 with duration 200 gives 50000 ms.
                    val position = (fraction * duration * 1000).toLong()
                    dragProgress = position
                    // onDraggingChanged fires only when the flag flips, while onProgressChanged
                    // fires for every event; with no positive duration, events are dropped
                    // entirely.
                    if (isDragging != dragging) {
                        isDragging = dragging
                        onDraggingChanged(dragging)
                    }
                    onProgressChanged(fraction, position, dragging)
                }
            }
        }

        SeekBar(
            value = progressPercentage,
            onProgressChanged = onDragProgressChange
        )
    }
}

/**
 * Minutes are never wrapped into hours, so 3725 seconds gives "62:05".
 */
fun formatSeconds(seconds: Int): String {
    // Throws IllegalArgumentException for negative input.
    require(seconds >= 0) { "Seconds must be non-negative" }
    val minutes = seconds / 60
    val remainingSeconds = seconds % 60
    return "${minutes.toString().padStart(2, '0')}:${remainingSeconds.toString().padStart(2, '0')}"
}

@Composable
private fun DragTimeDisplay(currentTime: Long, totalTime: String) {
    val formattedCurrentTime = remember(currentTime) {
        // Integer division truncates, so 61999 ms becomes 61 seconds, shown as "01:01".
        formatSeconds((currentTime / 1000).toInt())
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(150.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val style = AppTheme.typography.primary
        Text(
            text = formattedCurrentTime,
            color = Color.White,
            style = style.copy(fontSize = 25.sp)
        )

        // The transparent dividers serve only as 10dp gaps around the slash.
        VerticalDivider(
            modifier = Modifier.width(10.dp).height(24.dp),
            color = Color.Transparent
        )

        Text(
            text = "/",
            color = Color.White.copy(alpha = 0.8f),
            style = AppTheme.typography.secondary
        )

        VerticalDivider(
            modifier = Modifier.width(10.dp).height(24.dp),
            color = Color.Transparent
        )

        val textStyle2 = AppTheme.typography.primary
        Text(
            text = totalTime,
            color = Color.White.copy(alpha = 0.7f),
            style = textStyle2.copy(fontSize = 25.sp)
        )
    }
}
