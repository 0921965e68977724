/*
 * Renders paged search results in a staggered grid and picks a layout for each item. An item whose
 * title equals the search word, ignoring case, gets the larger ExactMatchItem layout. Every other
 * item gets the compact NormalItem layout, whose title uses HighlightText to color the characters
 * that appear in the word. SearchResultContent passes each non-null paging item, together with the
 * current word, to ResultItem. Both item layouts ignore a click that comes less than 200 after the
 * last accepted one, on the scale of AppClock.now(). When the word changes, the grid scrolls back
 * to the top and the keyboard is hidden shortly after.
 */
package app.search.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.selvovel.playlet.data.model.DramaListItem
import time.AppClock
import app.ui.components2.LoadRoundedImage
import pagination.LazyPagingStaggeredGrid
import pagination.PagingState2
import ui.clipRound
import ui.clipShape
import ui.imageRound
import theme.AppTheme
import androidx.compose.material3.Text

@Composable
private fun ExactMatchItem(item: DramaListItem, onClick: (DramaListItem) -> Unit) {
    // Time of the last accepted click, kept across recompositions; because it starts at 0, the
    // first click always goes through.
    var lastClickTime by remember { mutableStateOf(0L) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                val now = AppClock.now()
                // Debounce so a double tap calls onClick only once: with lastClickTime 1000, a
                // click at 1150 is dropped and a click at 1200 is accepted.
                if (now - lastClickTime >= 200) {
                    onClick(item)
                    lastClickTime = now
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 图片 + 信息
        Row(verticalAlignment = Alignment.Top) {
            LoadRoundedImage(
                data = item.cover,
                modifier = Modifier.width(90.dp).imageRound()
            )

            Spacer(modifier = Modifier.width(16.dp))

            Column(
                verticalArrangement = Arrangement.spacedBy(7.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // 剧名
                Text(
                    text = item.title,
                    style = AppTheme.typography.titleLarge,
                    color = AppTheme.colors.primary
                )

                // 详情
                Text(
                    text = item.subtitle,
                    style = AppTheme.typography.bodySmall,
                    color = AppTheme.colors.textSecondary
                )

                // 简介：最多三行
                Text(
                    text = item.introduction,
                    style = AppTheme.typography.bodySmall,
                    color = AppTheme.colors.textSecondary,
                    maxLines = 3
                )
            }
        }

    }
}

/**
 * 辅助函数：文本关键词高亮
 */
@Composable
internal fun HighlightText(
    text: String,
    highlight: String,
    style: TextStyle,
    color: Color,
    highlightColor: Color,
    maxLines: Int = 1
) {
    // A blank word means no highlighting, so the text is drawn plain; unlike the highlighted path,
    // this branch sets no ellipsis overflow.
    if (highlight.isBlank()) {
        Text(
            text = text,
            style = style,
            color = color,
            maxLines = maxLines
        )
        return
    }

    // Marks each position whose character equals any character of highlight, ignoring case, rather
    // than finding the whole word. For example, text "Love Story" with highlight "lo" marks
    // positions 0, 1 and 7.
    val indices = text.indices.filter { i ->
        highlight.any { it.equals(text[i], ignoreCase = true) }
    }

    // Groups the ascending indices into runs of adjacent positions, so [0, 1, 7] becomes 0..1 and
    // 7..7; when nothing matched, ranges stays empty.
    val ranges = mutableListOf<IntRange>()
    var start = -1
    for (i in indices.indices) {
        val current = indices[i]
        // start holds the first index of the open run and is reset to -1 when that run closes.
        if (start == -1) start = current
        // A run closes at the last index or where the next index is not adjacent; checking
        // lastIndex first keeps indices[i + 1] in bounds.
        if (i == indices.lastIndex || current != indices[i + 1] - 1) {
            ranges.add(start..current)
            start = -1
        }
    }

    val annotatedString = buildAnnotatedString {
        var pos = 0
        // The ranges are ascending and do not overlap, so pos never passes range.first. Each step
        // copies the unmatched gap, then draws the run in highlightColor.
        ranges.forEach { range ->
            append(text.substring(pos, range.first))
            pushStyle(SpanStyle(color = highlightColor))
            append(text.substring(range.first, range.last + 1))
            pop()
            // range.last is inclusive, so the end of the run is range.last + 1.
            pos = range.last + 1
        }
        // Appends the tail after the last run; when there are no ranges, this appends the whole
        // text.
        if (pos < text.length) append(text.substring(pos))
    }

    Text(
        text = annotatedString,
        style = style,
        color = color,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis
    )
}


/**
 * 搜索结果 Item
 */
@Composable
private fun NormalItem(item: DramaListItem, onClick: (DramaListItem) -> Unit, word: String) {
    // Same debounce as ExactMatchItem; each item composable keeps its own lastClickTime.
    var lastClickTime by remember { mutableStateOf(0L) }
    Row(
        modifier = Modifier.clickable {
            val now = AppClock.now()
            if (now - lastClickTime >= 200) {
                onClick(item)
                lastClickTime = now
            }
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // 封面：70dp
        LoadRoundedImage(
            data = item.cover,
            modifier = Modifier
                .width(70.dp)
                .imageRound()
                .clipShape(AppTheme.shapes.card),
        )

        Spacer(modifier = Modifier.width(12.dp))

        // 右侧文本列
        Column(
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // 标题：支持关键词高亮
            HighlightText(
                text = item.title,
                highlight = word,
                style = AppTheme.typography.titleMedium,
                color = AppTheme.colors.textPrimary,
                highlightColor = AppTheme.colors.primary
            )

            // 标签：Box 背景
            Box(
                modifier = Modifier
                    .clipRound()
                    .background(
                        color = AppTheme.colors.surface.copy(alpha = 0.8f)
                    )
                    .padding(horizontal = 8.dp, vertical = 3.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = item.subtitle,
                    style = AppTheme.typography.labelSmall,
                    color = AppTheme.colors.textSecondary
                )
            }

            // 描述：最多两行
            Text(
                text = item.introduction,
                style = AppTheme.typography.bodySmall,
                color = AppTheme.colors.textSecondary,
                maxLines = 2,
            )
        }
    }
}


@Composable
private fun ResultItem(
    item: DramaListItem,
    word: String = "",
    onClick: (DramaListItem) -> Unit,
) {
    // Only a title equal to the whole word, ignoring case, gets the larger layout without
    // highlighting; partial matches go to NormalItem.
    if (item.title.equals(word, ignoreCase = true)) {
        ExactMatchItem(item, onClick = onClick)
    } else {
        NormalItem(item, onClick = onClick, word = word)
    }
}


/**
 * 搜索结果列表内容
 */
@Composable
fun SearchResultContent(
    word:String,
    pagingState: PagingState2,
    onClick: (DramaListItem) -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val listState = rememberLazyStaggeredGridState()

    // Keyed on word, so each new search restarts this effect, cancels one that is still pending
    // and returns the grid to its first item.
    LaunchedEffect(word) {
        listState.scrollToItem(0)
        // 延迟 100ms 再关闭键盘
        kotlinx.coroutines.delay(100)
        keyboardController?.hide()
    }

    val itemSpacing = AppTheme.dimens.itemSpacing

    LazyPagingStaggeredGrid(
        pagingState = pagingState,
        state = listState,
        contentPadding = PaddingValues(
            start = AppTheme.dimens.contentPadding,
            end = AppTheme.dimens.contentPadding,
            bottom = AppTheme.dimens.contentPadding
        ),
        verticalItemSpacing = itemSpacing,
        horizontalArrangement = Arrangement.spacedBy(itemSpacing),
    ) {
        // Items are read by index and cast to a nullable DramaListItem; a null entry draws nothing
        // in its slot.
        items(pagingState.items.size) { index ->
            val item = pagingState.items[index] as DramaListItem?
            item?: return@items
            ResultItem(
                item = item,
                word = word,
                onClick = onClick,
            )
        }
    }
}
