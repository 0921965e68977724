/*
 * Shows a bottom sheet for picking an episode of a drama: a row of range tabs, one per pageSize
 * episodes, sits above a six-column grid of numbered cells. The tabs and the grid share one
 * LazyGridState and the selectedGroup state. Tapping a tab scrolls the grid to that group's first
 * episode, and scrolling the grid moves the highlighted tab to the group of the first visible
 * cell. A flag pauses the grid-to-tab sync while code scrolls the grid. Episode numbers are
 * 1-based both in selectedIndex and in the value passed to onSelect.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.selvovel.playlet.data.model.Drama

import app.dialog.BottomSheetDialog
import app.dialog.BottomSheetDialogState
import time.AppClock
import app.ui.components2.LoadRoundedImage
import ui.clipShape
import ui.coverSize
import theme.AppTheme

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun EpisodesDialog(
    state: BottomSheetDialogState,
    selectedIndex: Int,
    drama: Drama,
    pageSize: Int = 30,
    onSelect: (Int) -> Unit
) {
    // Nothing is shown when there are no episodes or when selectedIndex is not a positive 1-based
    // number, so selectedIndex 0 returns early.
    if (drama.total <= 0 || selectedIndex <= 0) {
        return
    }
    val scope = rememberCoroutineScope()
    // Zero-based position of the selected episode, used for grid item indices.
    val index = selectedIndex - 1
    val total = remember { drama.total }
    // Ceiling division, for example total 65 and pageSize 30 gives 3 groups.
    val groupCount = remember { (total + pageSize - 1) / pageSize }
    // One inclusive 1-based label per group, so total 65 and pageSize 30 gives "1-30", "31-60" and
    // "61-65". These remember calls have no keys, so total, groupCount and list keep their first
    // values even if drama or pageSize change later.
    val list = remember { (0..< total step pageSize).map { "${it + 1}-${minOf(it + pageSize, total)}" } }
    val state_list_grid = rememberLazyGridState()
    val selectedGroup = remember {
        // Initial tab comes from the selected episode, for example index 44 with pageSize 30 gives
        // group 1.
        mutableIntStateOf(index / pageSize)
    }
    // 为 false 时暂停根据可见项更新分组（代码触发滚动期间）
    val flag = remember { mutableStateOf(true) }

    // 核心逻辑：当 state_list_grid 的 firstVisibleItemIndex 变化时，更新 selectedGroup
    val firstVisibleItemIndex by remember {
        derivedStateOf { state_list_grid.firstVisibleItemIndex }
    }
    val calculatedGroup by remember {
        // Group of the top-left visible cell; it is derived from the item index, not the row, so 6
        // cells per row do not affect it.
        derivedStateOf { firstVisibleItemIndex / pageSize }
    }
    // Runs each time the first visible item changes; the range check keeps selectedGroup a valid
    // index into list.
    LaunchedEffect(firstVisibleItemIndex) {
        if (flag.value) {
            if (calculatedGroup >= 0 && calculatedGroup < groupCount) {
                selectedGroup.intValue = calculatedGroup
            }
        }
    }
    //  进入页面滚动到对应的位置
    LaunchedEffect(Unit) {
        // The flag is cleared before the jump to the selected episode, so the group already
        // computed from index is not overwritten while the grid settles. It is restored 300 ms
        // later.
        flag.value = false
        state_list_grid.scrollToItem(index)
        delay(300)
        flag.value = true
    }
    BottomSheetDialog(
        state = state
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(.6f)
                .padding(15.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {

            Info(drama)

            Row (
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(5.dp)
            ) {
                Text("选集", style = AppTheme.typography.titleSmall)
                Text("共${drama.total}集", color = AppTheme.colors.onSurface, style = AppTheme.typography.bodyMedium)
            }
            // A tap sets the group directly and then animates the grid to its first episode, for
            // example group 2 goes to item 60, which is episode 61. The sync stays off until 300
            // ms after the animation ends, so the tapped tab stays highlighted even if the grid
            // stops short of that item near the end of the list.
            GroupSelector(list, selectedGroup.intValue) { group ->
                flag.value = false
                selectedGroup.intValue = group
                scope.launch {
                    state_list_grid.animateScrollToItem(group * pageSize)
                    delay(300)
                    flag.value = true
                }
            }
            // Receives the 1-based selectedIndex and the shared grid state, so the grid's
            // scrolling feeds back into the tab row.
            AllEpisodesGrid( selectedIndex,  total, state_list_grid, onSelect)
        }
    }
}

@Composable
private fun AllEpisodesGrid(
    selectedIndex: Int,
    total: Int,
    state_list_grid: LazyGridState,
    onSelect: (Int) -> Unit
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(6),
        state = state_list_grid,
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // The zero-based grid index becomes the 1-based label, which is compared with
        // selectedIndex and passed to onSelect.
        items(total) { index ->
            val label = index + 1
            val isSelected = label == selectedIndex
            // Each cell keeps its own last-click time, which lives only while that cell is
            // composed.
            val lastClickTime = remember { mutableStateOf(0L) }

            val shape1 = AppTheme.shapes.medium
            Box(
                modifier = Modifier
                    .aspectRatio(1f)
                    .clipShape(shape1)
                    .background(
                        if (isSelected) AppTheme.colors.primary
                        else AppTheme.colors.surfaceVariant
                    )
                    .clickable {
                        // 200ms 内的重复点击忽略
                        val clickTime = AppClock.now()
                        // With the existing comment's milliseconds, a tap at 1000 followed by one
                        // at 1150 gives 950, which is below 1000, so the second tap is ignored; a
                        // tap at 1200 passes.
                        if (clickTime - 200 >= lastClickTime.value) {
                            onSelect(label)
                            lastClickTime.value = clickTime
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = label.toString(),
                    style = AppTheme.typography.bodyMedium,
                    color = if (isSelected) AppTheme.colors.onPrimary else AppTheme.colors.onSurface,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

@Composable
private fun GroupSelector(
    list: List<String>,
    selectedGroup: Int,
    onSelect: (Int) -> Unit
) {
    val listState = rememberLazyListState()

    // Keeps the selected tab scrolled into view whenever selectedGroup changes, whether it came
    // from a tap or from grid scrolling.
    LaunchedEffect(selectedGroup) {
        listState.animateScrollToItem(selectedGroup)
    }
    LazyRow(
        state = listState,
    ) {
        itemsIndexed(list) { index, text ->
            val isSelected = index == selectedGroup
            val lastClickTime = remember { mutableStateOf(0L) }

            Column(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(horizontal = 28.dp)
                    .clickable {
                        // 200ms 内的重复点击忽略
                        val clickTime = AppClock.now()
                        // Same per-item debounce as the grid cells, applied to each tab.
                        if (clickTime - 200 >= lastClickTime.value) {
                            onSelect(index)
                            lastClickTime.value = clickTime
                        }
                    },
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = text,
                    style = AppTheme.typography.titleSmall,
                    color = if (isSelected) AppTheme.colors.primary else AppTheme.colors.onSurfaceVariant
                )
                Spacer(Modifier.height(8.dp))
                // Only the selected tab draws the small bar under its label.
                if (isSelected) {
                    Box(
                        modifier = Modifier
                            .width(10.dp)
                            .height(4.dp)
                            .clip(CircleShape)
                            .background(AppTheme.colors.primary)
                    )
                }
            }
        }
    }
}

@Composable
private fun Info(drama: Drama) {
    Row (
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Cover image shown at 60 dp wide beside the title and tags.
        LoadRoundedImage(
            data = drama.cover,
            modifier = Modifier.width(60.dp).coverSize()
        )
        Spacer(Modifier.width(15.dp))

        Column(
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(drama.title, style = AppTheme.typography.titleLarge)
            // The fixed tag is always shown, followed by the first category if there is one.
            Tag("永久免费")
            // The first category, when the drama has one.
            drama.categories.firstOrNull()?.let { Tag(it) }
        }
    }
}

@Composable
private fun Tag(text: String) {
    // Clip comes before background so the fill has rounded corners, and padding comes after
    // background so the fill also covers the padding.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(5.dp))
            .background(AppTheme.colors.surfaceVariant.copy(alpha = 0.8f))
            .padding(horizontal = 5.dp, vertical = 3.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(text, Modifier, style = AppTheme.typography.labelSmall)
    }
}
