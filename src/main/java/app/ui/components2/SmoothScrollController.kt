package app.ui.components2

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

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

    /**
     * Scrolls so the selected tab sits in the middle of the visible row; a target already being
     * scrolled to is not started again.
     */
    fun runAnimation(density: Density, selectedIndex: Int, tabPositions: List<TabPosition>) {
        val tab = tabPositions.getOrNull(selectedIndex) ?: return
        val center = with(density) { (tab.left + tab.width / 2).roundToPx() }
        val target = (center - scrollState.viewportSize / 2).coerceIn(0, scrollState.maxValue)
        if (target == pendingTarget) return
        pendingTarget = target
        coroutineScope.launch { animateScrollLambda(target) }
    }
}
