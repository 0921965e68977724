/*
 * Places a scrollable tab row's children, then scrolls to the selected tab. As a placement block,
 * it draws the optional divider along the bottom and lays the tabs left to right from the start
 * padding, advancing the shared offsetX. It starts an animated scroll only when selectedIndex
 * differs from the index stored in tabRowState.
 */
package app.ui.components2

import androidx.compose.foundation.s
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.util.fastForEach
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class TabRowLayout(
    private val placeable: Placeable?,
    private val height: Int,
    private val offsetX: Ref.IntRef,
    private val startPadding: Dp,
    private val tabPlaceables: ArrayList<Placeable>,
    private val tabRowState: TabRowState,
    private val density: SubcomposeMeasureScope,
    private val tabPositions: ArrayList<TabPosition>,
    private val selectedIndex: Int
) : Function1<PlacementScope, Unit> {
    override fun invoke(place: PlacementScope) {
        // Place the divider before the tabs so the tabs will be drawn on top
        placeable?.let {
            with(place) { it.placeRelative(0, height - it.height) }
        }
        // offsetX is a shared mutable ref that is reset on every placement pass, so the tabs
        // always begin after the padding.
        offsetX.element = with(place) { startPadding.roundToPx() }
        tabPlaceables.fastForEach {
            with(place) { it.placeRelative(offsetX.element, s.e(height, it, 2)) }
            offsetX.element += it.width
        }
        val endPadding = with(place) { startPadding.roundToPx() }
        val state = tabRowState.scrollState

        // Scroll to the selected tab if its index has changed since the last placement
        val lastSelectedIndexValue = tabRowState.lastSelectedIndex
        // Storing the index before scrolling means later passes with the same selection do
        // nothing.
        if (lastSelectedIndexValue == null || lastSelectedIndexValue != selectedIndex) {
            tabRowState.lastSelectedIndex = selectedIndex
            val selectedTab = tabPositions.getOrNull(selectedIndex)
            if (selectedTab != null) {
                val totalWidth = with(density) { tabPositions.last().run { left + width }.roundToPx() } + endPadding
                val scrollRange = (totalWidth - state.maxValue)
                val viewportWidth = (scrollRange / 2) - with(density) { selectedTab.width.roundToPx() / 2 }
                // For example, a totalWidth of 1000 and maxValue of 600 give a scrollRange of 400.
                // A 100 px tab gives a viewportWidth of 150, so a tab at left 500 targets 350,
                // within the bound of 0 to 600.
                val targetOffset =
                    (with(density) { selectedTab.left.roundToPx() } - viewportWidth)
                        .coerceIn(0, (totalWidth - scrollRange).coerceAtLeast(0))
                if (state.value != targetOffset) {
                    tabRowState.coroutineScope.launch {
                        tabRowState.scrollState.animateScrollTo(targetOffset)
                    }
                }
            }
        }
    }

}
