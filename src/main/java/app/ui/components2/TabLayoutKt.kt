/*
 * Lays out a horizontally scrolling row of tabs and draws an indicator at the selected one.
 * RowTabLayout measures the tabs inside a SubcomposeLayout and records each tab's left edge and
 * width as a TabPosition. Only after that does it subcompose the indicator, so the indicator can
 * be built from the selected tab's measured position. The same positions go to
 * SmoothScrollController on every measure pass. tabIndicatorOffset turns the selected position
 * into a modifier that either fades the indicator in at its new place or slides its offset and
 * width there.
 */
package app.ui.components2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun RowTabLayout(
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(0),
    selectedTabIndex: Int = 0,
    tabSpacing: Dp = 0.dp,
    tabContent: @Composable (TabPosition) -> Unit = {},
    animateIndicator: Boolean = false,
    scrollDuration: Int = 250,
    tabs: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // The controller is keyed only on scrollState and scope, so a new scrollDuration is not picked
    // up until one of those changes.
    val smoothScrollController = remember(scrollState, scope) {
        SmoothScrollController(scrollState, scope, scrollDuration)
    }
    Box(
        modifier = modifier.horizontalScroll(scrollState),
        contentAlignment = Alignment.CenterStart,
    ) {
        SubcomposeLayout(
            modifier = Modifier.wrapContentSize(),
        ) { constraints: Constraints ->
            // 依次排列各个 tab，记录每个 tab 的位置，再在选中 tab 的位置上绘制指示器。
            val spacing = tabSpacing.roundToPx()
            // minWidth is set to 0 so that each tab is measured at its own width rather than being
            // stretched to a minimum passed down by the scrolling Box.
            val tabPlaceables = subcompose("tabs", tabs).map { measurable ->
                measurable.measure(constraints.copy(minWidth = 0))
            }
            val tabPositions = ArrayList<TabPosition>()
            // Running x cursor in pixels. For widths 80 and 120 with 8 px spacing, the tabs start
            // at 0 and 88, and left ends at 216.
            var left = 0
            tabPlaceables.forEach { placeable ->
                tabPositions.add(TabPosition(left.toDp(), placeable.width.toDp(), placeable.width.toDp()))
                left += placeable.width + spacing
            }
            // The trailing spacing is removed, so the example above gives 208. With no tabs, 0 -
            // spacing goes negative and is clamped to 0.
            val layoutWidth = (left - spacing).coerceAtLeast(0)
            val layoutHeight = tabPlaceables.maxOfOrNull { it.height } ?: 0
            // Called during measurement with this measure scope and the fresh positions, so it
            // runs again on every remeasure.
            smoothScrollController.runAnimation(this, selectedTabIndex, tabPositions)
            // With no tab at selectedTabIndex (no tabs yet), no indicator is drawn.
            val indicators = subcompose("indicator") {
                tabPositions.getOrNull(selectedTabIndex)?.let { selectedTab ->
                    Box(
                        modifier = Modifier.tabIndicatorOffset(animateIndicator, selectedTab),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        tabContent.invoke(selectedTab)
                    }
                }
            }.map { measurable -> measurable.measure(Constraints.fixed(layoutWidth, layoutHeight)) }
            layout(
                width = layoutWidth,
                height = layoutHeight,
            ) {
                // placeRelative mirrors x in right-to-left layouts, and the recorded left values
                // are converted back to pixels here.
                tabPlaceables.forEachIndexed { index, placeable ->
                    placeable.placeRelative(
                        x = tabPositions[index].left.roundToPx(),
                        y = 0
                    )
                }
                // The indicator is placed at the origin because its own offset modifier already
                // moves it to the tab.
                indicators.forEach { placeable -> placeable.placeRelative(x = 0, y = 0) }
            }
        }
    }
}

/**
 * composed gives every use its own remembered Animatable or animated Dp state, which keeps
 * animation progress across recompositions.
 */
private fun Modifier.tabIndicatorOffset(
    animateIndicator: Boolean,
    currentTabPosition: TabPosition,
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        // Shown only in inspection tooling, with the current tab position as the value.
        name = "tabIndicatorOffset"
        value = currentTabPosition
    }
) {
    when {
        // 选中位置每次变化时，指示器都从 0 重新动画到 1。
        animateIndicator -> {
            // Remembered without a key, so one Animatable is reused across selections and keeps
            // its value until the effect snaps it to 0.
            val animatable = remember {
                Animatable(0f)
            }
            // A currentTabPosition that is not equal to the previous one cancels the running fade
            // and starts a new one from 0.
            LaunchedEffect(currentTabPosition) {
                IndicatorAnimationRunner(animatable = animatable)
            }
            Modifier
                .fillMaxWidth()
                .wrapContentSize(align = Alignment.BottomStart)
                .offset(
                    x = currentTabPosition.left,
                    y = 0.dp
                )
                .width(currentTabPosition.width)
                .graphicsLayer {
                    alpha = animatable.value
                }
            // Fills the row width, anchors at the bottom start, shifts by the tab's left, and
            // takes the tab's width. Because alpha is read inside the graphicsLayer lambda, fade
            // frames update only the layer and do not recompose.
            Modifier
                .fillMaxWidth()
                .wrapContentSize(align = Alignment.BottomStart)
                .offset(
                    x = currentTabPosition.left,
                    y = 0.dp
                )
                .width(currentTabPosition.width)
                .graphicsLayer {
                    alpha = animatable.value
                }
        }
        else -> {
            // 计算指示器在非动画中的位置，此时可得到 animatedOffset 及 indicatorWidth。
            val indicatorWidth by animateDpAsState(
                targetValue = currentTabPosition.width,
                animationSpec = tween(
                    durationMillis = 250,
                    easing = FastOutSlowInEasing
                )
            )
            // Animates from the previous target to the new left over 250 ms. On first composition
            // it starts at the target, so there is no initial slide.
            val animatedOffset by animateDpAsState(
                targetValue = currentTabPosition.left,
                animationSpec = tween(
                    durationMillis = 250,
                    easing = FastOutSlowInEasing
                )
            )
            // Both offset and width use the animated values, so the indicator slides and resizes
            // together toward the new tab.
            Modifier
                .fillMaxWidth()
                .wrapContentSize(align = Alignment.BottomStart)
                .offset(x = animatedOffset)
                .width(indicatorWidth)
        }
    }
}
