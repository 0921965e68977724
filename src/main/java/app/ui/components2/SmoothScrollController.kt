package app.ui.components2

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

/**
 * Groups the scroll state, its coroutine scope and one shared animation duration, 250 ms unless
 * given.
 */
class SmoothScrollController(
    val scrollState: ScrollState,
    val coroutineScope: CoroutineScope,
    val durationMillis: Int = 250,
) {
    internal var pendingTarget: Int? = null
}
