/*
 * Builds the theater screen in Compose from the state flow of a TheaterViewModel. While loading it
 * shows only a placeholder; otherwise it shows a background image under a column holding the
 * search bar, the category tabs and a horizontal pager. The tabs and the pager share one pager
 * state: a tab click animates the pager, and the pager's current page marks the selected tab. Page
 * 0 shows a filter view, and every other page shows a category list whose paging state is cached
 * in the view model. A watch-history tip writes back into the view model's mutable state, storing
 * a colour taken from its image and switching from horizontal to vertical mode after five seconds.
 */
package theater

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.kmpalette.color
import com.kmpalette.rememberPaletteState
import com.selvovel.playlet.presentation.screen.detail.DramaDetailParam
import com.selvovel.playlet.presentation.screen.theater.TheaterViewModel

import app.theater.filter.DramaListContent
import app.theater.filter.FilterContent
import app.theater.filter.HistoryTip
import app.drawable.IconRegistry
import app.ui.state.LoadingContent
import pagination.PagingState2
import theme.AppTheme
import ui.clipRound
import ui.throttleClick
import app.ui.components2.LoopVerticalPager
import app.ui.components2.RowTabLayout

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * 剧场页面
 *
 * 包含搜索框、分类标签栏、分类内容区（HorizontalPager）以及观看历史提示条。
 *
 * @param onToDetail 点击影片卡片/历史记录时跳转到详情页
 * @param onToSearch 点击搜索框时进入搜索页
 */
@Composable
fun TheaterScreen(
    onToDetail: (DramaDetailParam) -> Unit,
    onToSearch: (String) -> Unit,
) {
    // 从 Koin 获取 ViewModel
    val vm: TheaterViewModel = koinViewModel()

    // 收集 ViewModel 中的状态流
    val uiState = vm.state.collectAsState()
    // The delegate re-reads the value on each recomposition, while the State object itself is kept
    // in uiState and handed to the pager pages so they read the latest value when they compose.
    val state by uiState
    val categories = state.menuList

    // Click callbacks cannot suspend, so animateScrollToPage is launched in this composition-bound
    // scope, which is cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()

    // HorizontalPager 管理分类切换状态
    val pagerState = rememberPagerState(pageCount = { categories.size })

    // Children stack from the top-left in the order they are declared, so the column covers the
    // background image and the history tip, drawn last, sits above both.
    Box(
        modifier = Modifier
            .background(AppTheme.colors.background), // 剧场页背景色
        contentAlignment = Alignment.TopStart
    ) {
        // The pager state remembered above is not created in this branch, so it still exists while
        // the placeholder is shown.
        if (state.loading) {
            // 加载中显示占位
            LoadingContent(modifier = Modifier.fillMaxSize())
        } else {
            // 顶部背景图
            Image(
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxWidth(),
                painter = painterResource(IconRegistry.theaterBackground),
                contentDescription = null
            )
            Column(
                modifier = Modifier.fillMaxSize().statusBarsPadding().padding(top = 5.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 搜索框：显示热搜词或"搜索你想要的内容"占位
                SearchLayout(state.hotSearchWords, onToSearch)
                // Reading currentPage here makes the highlighted tab follow swipes as well as tab
                // clicks.
                val selectedIndex = pagerState.currentPage
                // 分类标签栏，点击后滚动到对应页
                TabLayout(categories, selectedIndex) { index ->
                    scope.launch { pagerState.animateScrollToPage(index) }
                }
                // 内容区（横向 Pager，每页对应一个分类）
                HorizontalPager(state = pagerState) { page ->
                    theaterPagerContent(vm, onToDetail, categories, uiState, this, page)
                }
            }
            // 观看历史提示条
            val historyState = state.historyState
            // hasHistory: 仅在有图片和历史记录时才显示提示
            val hasHistory = historyState.image != null && historyState.history != null
            // The tip, its palette state and both effects exist only while an image and a history
            // entry are both present; when either becomes null they leave composition and the
            // running effects are cancelled.
            if (hasHistory) {
                val paletteState = rememberPaletteState()
                val historyImage = historyState.image
                // 监听图片变化，生成 PaletteState 提取主色调
                LaunchedEffect(historyImage) {
                    // The suspending generate call runs again whenever the image key changes; if
                    // generation yields no muted swatch, the stored colour stays as it was.
                    paletteState.generate(historyState.image)
                    // 取 mutedSwatch 的颜色作为提示条底色
                    paletteState.palette?.mutedSwatch?.color?.let { color ->
                        vm._state.update { it.copy(historyState = it.historyState.copy(color = color)) }
                    }
                }
                // 横向模式 5 秒后自动切回竖向模式
                LaunchedEffect(historyState.displayMode) {
                    // This effect is keyed on the mode, so a change of mode cancels a pending
                    // delay. For example, entering HORIZONTAL starts a 5000 ms wait, and then
                    // VERTICAL is written. That write changes the key again, but the restarted
                    // effect does nothing because the mode is no longer HORIZONTAL.
                    if (historyState.displayMode == DisplayMode.HORIZONTAL) {
                        delay(5000)
                        vm._state.update {
                            it.copy(historyState = it.historyState.copy(displayMode = DisplayMode.VERTICAL))
                        }
                    }
                }
                val history = historyState.history
                // The colour comes from state, so it is whatever the palette effect last stored,
                // or the earlier value until that effect has finished.
                HistoryTip(
                    title = history.title,
                    episode = history.lastEpisode,
                    color = state.historyState.color,
                    image = historyImage,
                    displayMode = historyState.displayMode,
                    onClose = { vm.hideHistoryTip() },
                    // 点击提示条 → 跳转到该影片的详情页
                    onContinue = { vm.onHistoryTipClick(historyState, onToDetail) },
                )
            }
        }
    }
}

/**
 * 搜索栏布局
 *
 * 行内元素（左到右）：
 * 1. 搜索图标
 * 2. 热搜词轮播（LoopVerticalPager）或占位文字，点击进入搜索页
 */
@Composable
private fun SearchLayout(list: List<String>, onSearch: (String) -> Unit) {
    // The bar is 40 dp tall with rounded clipping, and holds a 10 dp gap, a 20 dp icon, a 5 dp gap
    // and then the clickable text area.
    Row(
        modifier = Modifier
            .padding(horizontal = AppTheme.dimens.horizontalPadding)
            .height(40.dp)
            .fillMaxWidth()
            .clipRound()
            .background(AppTheme.colors.background),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(10.dp))
        // 搜索图标
        Icon(
            painter = painterResource(IconRegistry.search),
            modifier = Modifier.size(20.dp),
            contentDescription = null,
            tint = AppTheme.colors.hint
        )
        Spacer(modifier = Modifier.width(5.dp))
        // With hot words present, they scroll in a loop that only the pager itself drives, because
        // user scrolling is disabled; otherwise a fixed hint is shown.
        if (list.isNotEmpty()) {
            // 有热搜词：垂直轮播显示热搜词
            LoopVerticalPager(
                list = list.ifEmpty { listOf("点击进入搜索") },
                userScrollEnabled = false,
            ) { index, offset, word ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .throttleClick {
                            // A word equal to the fallback label opens search with an empty query;
                            // any other word is passed on as the query.
                            if (word == "点击进入搜索") onSearch("") else onSearch(word)
                        },
                    contentAlignment = Alignment.CenterStart
                ) {
                    // 热搜词文字
                    Text(
                        text = word,
                        color = AppTheme.colors.hint,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.body
                    )
                }
            }
        } else {
            // 无热搜词：显示占位文字
            Text(
                modifier = Modifier.throttleClick {
                    // The hint text carries no hot word, so search opens with an empty query.
                    onSearch("")
                },
                text = "搜索你想要的内容",
                color = AppTheme.colors.hint,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.body
            )
        }
    }
}

/**
 * 分类标签栏
 *
 * 基于 RowTabLayout，可横向滚动。
 */
@Composable
private fun TabLayout(
    list: List<String>,
    selectedIndex: Int,
    onTabClick: (Int) -> Unit
) {
    // The same selectedIndex goes to the tab row and to each tab item, so the row and the item
    // styling agree on which tab is current.
    RowTabLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .padding(horizontal = 5.dp),
        selectedTabIndex = selectedIndex,
        tabs = { tabItems(list, selectedIndex, onTabClick) }
    )
}

/**
 * 渲染所有 Tab 项
 *
 * 选中与未选中 Tab 的区别：
 * - 文字样式：title vs subtitle
 * - 文字颜色：textPrimary 100% vs textPrimary 50%
 */
@Composable
private fun tabItems(list: List<String>, selectedIndex: Int, onTabClick: (Int) -> Unit) {
    // Each tab's index equals its pager page index, because the pager's page count is the size of
    // this same list, so onTabClick(index) scrolls to the matching page.
    list.forEachIndexed { index, item ->
        val selected = selectedIndex == index
        Box(
            modifier = Modifier.padding(horizontal = 12.dp)
                .throttleClick { onTabClick(index) },
            contentAlignment = Alignment.Center
        ) {
            // The selected tab uses the title style and full colour; the others use the subtitle
            // style at half alpha.
            val textStyle = if (selected) AppTheme.typography.title else AppTheme.typography.subtitle
            val textColor = if (selected) AppTheme.colors.textPrimary else AppTheme.colors.textPrimary.copy(alpha = 0.5f)
            // Tab 标签文字
            Text(
                text = item,
                color = textColor,
                style = textStyle
            )
        }
    }
}

/**
 * 剧场 Pager 页面内容
 *
 * - page=0：筛选内容（FilterContent）
 * - page>0：该分类的影片列表（DramaListContent）
 *
 * @param vm ViewModel
 * @param onToDetail 点击影片回调 → 详情页
 * @param list 所有分类名称列表（用于获取当前页分类）
 * @param state 页面状态
 * @param page 当前页码
 */
@Composable
private fun theaterPagerContent(
    vm: TheaterViewModel,
    onToDetail: (DramaDetailParam) -> Unit,
    list: List<String>,
    state: State<TheaterUiState>,
    scope: PagerScope,
    page: Int
) {
    // Page 0 is always the filter view, whatever name the first category has; the list entry at
    // index 0 serves only as its tab label.
    when (page) {
        0 -> {
            // Reading state.value inside this function makes the filter page recompose whenever
            // the category list or the selected filter tab changes.
            val categoryList = state.value.categoryList
            val tabSelectedIndex = state.value.tabSelectedIndex
            FilterContent(
                pagingState = vm.filterPager,
                tabList = categoryList,
                selectedTabIndex = tabSelectedIndex,
                onTabClick = { index, category -> vm.selectFilter(index, category) },
                onDramaClick = { onToDetail(DramaDetailParam(it.id, it.thirdId)) }
            )
        }

        else -> {
            // The page is within range because the pager's page count is list.size, and the
            // category name doubles as the cache key.
            val type = list[page]
            // 从 ViewModel 缓存中获取分页状态，确保翻页状态不丢失
            val categoryPager = vm.categoryPagers[type] ?: PagingState2 { pager, pageIndex -> vm.loadDramaPage(type, pageIndex, pager) }.also {
                vm.categoryPagers[type] = it
                // After the insert, a sixth entry (size 6) triggers removal of whichever entry the
                // map iterates first, bringing the size back to 5. An evicted category gets a
                // fresh pager the next time its page composes.
                if (vm.categoryPagers.size > 5) {
                    // 缓存上限 5 页，溢出时移除最旧项
                    vm.categoryPagers.entries.firstOrNull()?.key?.let { key -> vm.categoryPagers.remove(key) }
                }
            }
            // 某个分类的影片列表
            DramaListContent(
                pagingState = categoryPager,
                onDramaClick = { onToDetail(DramaDetailParam(it.id, it.thirdId)) }
            )
        }
    }
}
