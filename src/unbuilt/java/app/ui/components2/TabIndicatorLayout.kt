package app.ui.components2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.util.fastFold
import androidx.compose.ui.util.fastForEach
import kotlin.jvm.internal.Ref

@Composable
private fun TabIndicatorLayout(
    modifier: Modifier, // TabRow's modifier
    contents: @Composable () -> Unit, // TabRow's contents
    tabSpacing: Dp, // padding before the first tab and after the last tab
    selectedTabIndex: Int, // index of the selected tab
    scrollable: Boolean, // whether the tab row is scrollable
    indicator: @Composable (List<TabPosition>) -> Unit, // custom indicator
    scrollData: TabScrollData // handed to the placement of the tabs
) {
    SubcomposeLayout(modifier) { constraints ->
        val tabMeasurables = subcompose("tabs", contents) // subcompose the tabs content
        // height of the tallest tab
        val maxHeight = tabMeasurables.fastFold(0) { max, measurable ->
            maxOf(max, measurable.minIntrinsicHeight(Constraints.Infinity))
        }
        // Tab placeables and positions are filled in the same pass, so index i of each refers to
        // the same tab.
        val tabPlaceables = ArrayList<Placeable>()
        val tabPositions = ArrayList<TabPosition>()

        // The running left edge starts after the leading tabSpacing; after the loop it holds the
        // right edge of the last tab and is handed on to placement.
        val left = Ref.IntRef() // position of current tab
        left.element = tabSpacing.roundToPx()

        // First pass, measure the tabs at the height of the tallest tab
        tabMeasurables.fastForEach { measurable ->
            val tabPlaceable = measurable.measure(
                constraints.copy(minWidth = 0, maxWidth = Constraints.Infinity, minHeight = maxHeight, maxHeight = maxHeight)
            )
            tabPlaceables.add(tabPlaceable)
            // Each position's width and content width are both the measured tab width, in dp.
            tabPositions.add(TabPosition(left.element.toDp(), tabPlaceable.width.toDp(), tabPlaceable.width.toDp()))
            left.element += tabPlaceable.width
        }
        // Example: spacing 16px with tabs 100px and 80px gives 16+100+80+16 = 212px.
        val tabRowWidth = left.element + tabSpacing.roundToPx()

        // subcompose and measure the indicator
        val indicatorPlaceable = subcompose("indicator") { indicator(tabPositions) }
            .firstOrNull()?.measure(constraints.copy(minHeight = 0, maxHeight = Constraints.Infinity))

        // A taller indicator raises the row height above the tallest tab; with no indicator the
        // row is as tall as the tallest tab.
        val layoutHeight = maxOf(maxHeight, indicatorPlaceable?.height ?: 0)

        // 提供给 TabRow 容器的布局空间
        layout(tabRowWidth, layoutHeight, placementBlock = TabRowLayout(indicatorPlaceable, layoutHeight, left, tabSpacing, tabPlaceables, scrollData, this, tabPositions, selectedTabIndex))
    }
}
