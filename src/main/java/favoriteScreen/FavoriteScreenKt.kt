/*
 * Builds a two-page screen with favorited dramas in a grid on one page and viewing history in a
 * list on the other, plus a shared edit mode for batch deletion. FavoriteScreen owns the pager
 * state and the edit flag. It reads both pagers and the selection from a FavoriteViewModel
 * supplied by Koin. While editing, the top bar swaps the tab row for a title bar with a cancel
 * tag, and a batch bar appears at the bottom. Each page's item tap either toggles the item's id in
 * the shared selection or opens the detail screen, so leaving edit mode must always clear that
 * selection.
 */
package favoriteScreen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.history.HistoryList
import app.history.toDetailParam
import com.selvovel.playlet.data.database.entity.FavoriteEntity
import com.selvovel.playlet.data.database.entity.HistoryEntity
import com.selvovel.playlet.presentation.screen.detail.DramaDetailParam
import com.selvovel.playlet.presentation.screen.favorite.FavoriteViewModel
import app.ui.components2.AppScaffold
import app.ui.components2.BatchOperationBar
import app.ui.components2.CheckBox
import app.ui.components2.DramaItem
import app.ui.components2.RowTabLayout
import app.ui.components2.Tag
import app.ui.components2.TitleBar
import app.generated.resources.Res
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import pagination.LazyPagingGrid
import pagination.PagingState2
import theme.AppTheme
import ui.throttleClick

@Composable
fun FavoriteScreen(hideBottomNav: (Boolean) -> Unit, onToDetail: (DramaDetailParam) -> Unit) {
    // The view model holds both pagers and the selection, and every selection change or deletion
    // on this screen goes through it.
    val viewModel = koinViewModel<FavoriteViewModel>()

    val favoritePager = viewModel.favoritePager
    val historyPager = viewModel.historyPager

    val tabs = listOf("我的收藏", "观看历史")
    // Page 0 shows the favorites grid and page 1 the history list, and the page count follows the
    // size of tabs.
    val pagerState = rememberPagerState(pageCount = { tabs.size }) // 内容页 Pager

    val scope = rememberCoroutineScope()

    //是否正在编辑状态
    var isEditingState by remember { mutableStateOf(false) }

    // Derived so readers only react when the page flips between history and favorites, not on
    // every intermediate scroll offset.
    val isHistoryPage by remember {
        derivedStateOf {
            pagerState.currentPage == 1
        }
    }

    // One id set serves both pages. It never mixes them because editing disables swiping and hides
    // the tab row, so the page cannot change while ids are selected.
    val selectedIds = viewModel.selection.selectedIds()

    // Compares counts only. With 3 history items and 3 selected ids it is true. An empty page with
    // nothing selected also gives 0 == 0, so it is true. It is keyed on the page and the set, so a
    // new set rebuilds it.
    val isSelectAll by remember(isHistoryPage, selectedIds) {
        derivedStateOf {
            if (isHistoryPage) {
                selectedIds.size == historyPager.items.size
            } else {
                selectedIds.size == favoritePager.items.size
            }
        }
    }

    // 当前页有内容时才显示编辑入口
    val canEdit: () -> Boolean = {
        if (pagerState.currentPage == 1) {
            // This is read each time the tab row composes, so the edit tag disappears once the
            // page in view has no items.
            viewModel.historyPager.items.size > 0
        } else {
            viewModel.favoritePager.items.size > 0
        }
    }

    // Resets the flag, restores the bottom navigation that onEdit hid, and empties the selection
    // so the next edit starts unchecked. The cancel tag, the back key and a finished delete all
    // call it.
    val cancelEdit: () -> Unit = {
        isEditingState = false
        hideBottomNav(false)
        viewModel.selection.clear()
    }

    //如果没处于编辑状态，那么按下返回键就直接响应返回，如果处于编辑状态，那么就取消编辑
    BackHandler(enabled = isEditingState) {
        // The handler is only enabled while editing, so otherwise back falls through to the
        // enclosing handler.
        cancelEdit()
    }

    val backIcon = painterResource(Res.drawable.icon)

    AppScaffold(
        painter = backIcon,
        topBar = {
            if (isEditingState) {
                // In edit mode the title is the current tab's name. The cancel tag, back and
                // delete are the only ways out.
                TitleBar(
                    tabs[pagerState.currentPage],
                    Color.Transparent,
                    61.dp,
                    false,
                    tail = { Tag("取消", onClick = { cancelEdit() }) }
                )
            } else {
                // A tab tap animates the pager in the remembered coroutine scope. The pager's
                // current page then flows back here as selectedIndex.
                TabLayout(
                    tabs = tabs,
                    selectedIndex = pagerState.currentPage,
                    modifier = Modifier
                        .statusBarsPadding()
                        .padding(vertical = AppTheme.dimens.padding),
                    onSelect = { idx ->
                        scope.launch { pagerState.animateScrollToPage(idx) }
                    },
                    showEdit = canEdit(),
                    onEdit = {
                        isEditingState = true
                        hideBottomNav(true)
                    }
                )
            }
        },
        bottomBar = {
            if (isEditingState) {
                BatchOperationBar(
                    hasSelection = selectedIds
                        .isNotEmpty(), //选中Tag，根据选中的选集是否为空来判断是否启用编辑
                    allSelected = isSelectAll,
                    // The bar hands in the current select-all state: true clears the selection.
                    onSelectAll = { checked ->
                        if (checked) {
                            viewModel.selection.clear()
                        } else if (isHistoryPage) {
                            // History ids are taken as they are. Favorite ids are nullable, so
                            // favorites without an id are dropped on the next branch.
                            viewModel.selection.selectAll(historyPager.items.map { (it as HistoryEntity).id })
                        } else {
                            viewModel.selection.selectAll(favoritePager.items.mapNotNull { (it as FavoriteEntity?)?.id })
                        }
                    },
                    onDelete = {
                        val ids = viewModel.selection.selectedIds().toList()
                        if (isHistoryPage) {
                            // The ids go to the remover for the page in view, e.g. page 1 sends
                            // them to onRemoveHistory.
                            viewModel.onRemoveHistory(ids)
                        } else {
                            viewModel.onRemoveFavorite(ids)
                        }
                        cancelEdit()
                    }
                )
            }
        }
    ) { contentPadding ->
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding),
            userScrollEnabled = !isEditingState,
        ) { page ->
            when (page) {
                // Any page index other than 0 or 1 draws nothing, and the two-entry tabs list
                // keeps the count at two.
                0 -> FavoriteContent(
                    favoritePager,
                    selectedIds,
                    isEditingState
                ) {
                    // In edit mode a tap toggles selection instead of opening detail.
                    if (isEditingState) {
                        // A favorite whose id is null cannot be selected, so in edit mode its tap
                        // does nothing.
                        it.id?.let { id -> viewModel.selection.toggle(id) }
                    } else {
                        onToDetail(DramaDetailParam(id = it.id, thirdId = it.thirdId))
                    }
                }

                // History rows get the same toggle-or-open behaviour through entity.id and
                // toDetailParam.
                1 -> HistoryList(
                    historyPager,
                    modifier = Modifier.fillMaxSize(),
                    isEditingState,
                    selectedIds,
                    onClick = { entity ->
                        if (isEditingState) {
                            viewModel.selection.toggle(entity.id)
                        } else {
                            onToDetail(entity.toDetailParam())
                        }
                    }
                )
            }
        }
    }
}

@Composable
private fun TabLayout(
    tabs: List<String>,
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    onSelect: (Int) -> Unit,
    showEdit: Boolean,
    onEdit: () -> Unit,
) {
    // The tabs take all free width through weight(1f), which pushes the optional edit tag to the
    // end of the row.
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, Alignment.CenterVertically) {
        RowTabLayout(
            modifier = Modifier.weight(1f),
            selectedTabIndex = selectedIndex,
            tabContent = {

            },
            tabs = {
                tabs.forEachIndexed { index, title ->
                    val userSelected = selectedIndex == index
                    // Tab taps go through throttleClick, and unselected titles use the primary
                    // color at half alpha with the normal text style.
                    Box(
                        modifier = Modifier
                            .padding(horizontal = AppTheme.dimens.padding)
                            .throttleClick { onSelect(index) },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            title,
                            color = if (userSelected) AppTheme.colors.primary else AppTheme.colors.primary.copy(
                                alpha = 0.5f
                            ),
                            style = if (userSelected) AppTheme.typography.selected else AppTheme.typography.normal,
                        )
                    }
                }
            },
        )

        // The Spacer keeps the edit tag off the right edge; without content both are skipped.
        if (showEdit) {
            Tag(text = "编辑", onClick = { onEdit() })
            Spacer(modifier = Modifier.width(AppTheme.dimens.padding))
        }
    }
}

@Composable
private fun FavoriteContent(
    pagingState: PagingState2,
    selectedIds: Set<Long>,
    showCheckbox: Boolean,
    onItemClick: (FavoriteEntity) -> Unit,
) {
    // Item gaps in both directions come from the theme's itemSpacing.
    LazyPagingGrid(
        pagingState = pagingState,
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
    ) {
        // Each item is treated as a FavoriteEntity, as are the casts in FavoriteScreen, so the
        // favorites pager must yield only that type.
        items(pagingState.items) { entity ->
            entity as FavoriteEntity
            Box(
                modifier = Modifier.throttleClick { onItemClick(entity) },
                contentAlignment = Alignment.TopStart,
            ) {
                DramaItem(
                    title = entity.title,
                    subtitle = "${entity.lastEpisode}/${entity.total}集",
                    coverImage = entity.cover,
                )

                if (showCheckbox) {
                    // A null id never matches the set, so such items always show unchecked.
                    val isSelected = selectedIds.contains(entity.id)
                    CheckBox(
                        checked = isSelected,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(5.dp)
                            .size(20.dp),
                        checkedColor = if (isSelected) AppTheme.colors.accent else Color.Gray.copy(alpha = 0.3f),
                        onCheckedChange = { _: Boolean -> onItemClick(entity) },
                        borderColor = AppTheme.colors.accent,
                    )
                }
            }
        }
    }
}
