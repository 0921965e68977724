/*
 * Draws one staggered-grid card for the DramaListItem at a given index: a full-width cover above a
 * surface-colored panel that shows the title and the subtitle. The title highlights characters
 * found in word and may span two lines. The list, the click handler and the word are fixed when
 * the object is built, and invoke is called for each cell with its index. A click that comes
 * within 200 ms of the card's last accepted click is ignored.
 */
package app.search.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selvovel.playlet.data.model.DramaListItem
import clock.AppClock
import app.ui.components2.LoadImage
import modifiers.imageRound
import modifiers.roundedImage
import theme.AppTheme
import ui.slider.Text

/**
 * 瀑布流列表 Item
 */
class StaggeredItemContent(
    private val items: List<DramaListItem>,
    private val onClick: (DramaListItem) -> Unit,
    private val word: String,
) {
    /**
     * index must lie within items, because items[index] throws otherwise.
     */
    @Composable
    operator fun invoke(scope: LazyStaggeredGridItemScope, index: Int) {
        val item = items[index]
        // remember ties lastClickTime to this cell's place in the composition, so each card keeps
        // its own debounce state, which starts at 0.
        var lastClickTime by remember { mutableStateOf(0L) }

        Column(
            modifier = Modifier
                .imageRound()
                .clickable {
                    // Epoch milliseconds: after an accepted click at 5000, a tap at 5150 is
                    // dropped and a tap at 5200 calls onClick.
                    val now = AppClock.clock.current().toEpochMilliseconds()
                    if (now - lastClickTime >= 200) {
                        onClick(item)
                        lastClickTime = now
                    }
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 封面图
            LoadImage(
                data = item.cover,
                modifier = Modifier
                    .fillMaxWidth()
                    .roundedImage,
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.surface)
                    .padding(10.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // 标题：支持关键词高亮
                HighlightText(
                    text = item.title,
                    highlight = word,
                    style = AppTheme.typography.titleSmall,
                    color = AppTheme.colors.textPrimary,
                    highlightColor = AppTheme.colors.primary,
                    maxLines = 2
                )

                // 标签/描述
                Text(
                    text = item.subtitle,
                    style = AppTheme.typography.bodySmall,
                    color = AppTheme.colors.textSecondary
                )
            }
        }
    }
}
