/*
 * Shows a horizontal row of tab chips above a drama list backed by the given paging state. A tab
 * click first reports its index and title to the caller, then scrolls the tab row to that tab and
 * resets the drama grid to its first item. The selected tab is owned by the caller and only read
 * here through selectedTabIndex.
 */
package app.theater.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components2.Tag
import com.selvovel.playlet.data.model.DramaListItem
import kotlinx.coroutines.launch
import pagination.PagingState2
import theme.AppTheme

/**
 * Filter panel composable
 */
@Composable
fun FilterContent(
    pagingState: PagingState2,
    tabList: List<String>,
    selectedTabIndex: Int,
    onTabClick: (Int, String) -> Unit,
    onDramaClick: (DramaListItem) -> Unit
) {
    // Shared by the tab row and the click handler, so the handler can scroll the same row that
    // draws the tabs.
    val state = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // Handed to DramaListContent so that a tab click can move the drama grid back to the top.
    val stateGrid = rememberLazyGridState()
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // 动态生成菜单
        Tabs(state, selectedTabIndex, tabList) { index, tabs ->
            onTabClick(index, tabs)
            // Both scroll calls are suspend functions, so they need a coroutine. The grid resets
            // only after the tab animation ends, while onTabClick has already run before this
            // starts.
            coroutineScope.launch {
                // Scroll the tab row to the clicked tab, then reset the drama grid to the top
                state.animateScrollToItem(index)
                stateGrid.scrollToItem(0)
            }
        }

        Spacer(modifier = Modifier.height(10.dp))
        DramaListContent(
            pagingState = pagingState,
            state = stateGrid, // 添加监听列表滑动的状态
            onDramaClick = onDramaClick
        )
    }
}

@Composable
private fun Tabs(
    state: LazyListState,
    selectedTabIndex: Int,
    tabTitles: List<String>,
    onTabSelected: (Int, String) -> Unit
) {
    LazyRow(
        state = state,
        contentPadding = PaddingValues(horizontal = 15.dp), // 关键：设置两端边距
        reverseLayout = false
    ) {
        itemsIndexed(tabTitles) { index, title ->
            val isSelected = (selectedTabIndex == index)

            Tag(
                text = title,
                // 选中与未选中分别使用主题中的不同颜色
                containerColor = if (isSelected) AppTheme.colors.primary.copy(alpha = 0.7f) else AppTheme.colors.tagBackground,
                contentColor = if (isSelected) AppTheme.colors.selectedTagText else AppTheme.colors.tagText,
                onClick = { onTabSelected(index, title) }
            )

            // 只有非末尾 Tag 才添加间距
            if (index != tabTitles.lastIndex) {
                // Spacers go only between tabs: three tabs get two spacers, after indices 0 and 1.
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
    }
}
