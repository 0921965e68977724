/*
 * Renders the watch-history list: HistoryList casts each paging item to HistoryEntity and draws it
 * with HistoryItem inside a lazy paging column. In batch-selection mode it also overlays a
 * checkbox on each row. Selection state is not kept here: the caller supplies selectedIds, and
 * both row taps and checkbox toggles come back through the one onClick callback.
 */
@file:JvmName("HistoryComposables")

package app.history

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import app.ui.components2.CheckBox
import app.ui.components2.LoadRoundedImage
import com.selvovel.playlet.data.database.entity.HistoryEntity
import pagination.LazyPagingColumn
import pagination.PagingState2
import theme.AppTheme
import time.AppClock

@Composable
fun HistoryItem(item: HistoryEntity, onClick: () -> Unit) {
    // Remembered per row across recompositions and starts at 0. It is overwritten with the clock
    // reading of each click that passes the check below.
    var lastClickTime by remember { mutableStateOf(0L) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                val currentTime = AppClock.now()
                // onClick runs, and the timestamp is stored, only when the AppClock reading is not
                // earlier than the stored one.
                if (currentTime - lastClickTime >= 0) {
                    onClick()
                    lastClickTime = currentTime
                }
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The cover is fixed at 75dp wide and its height is left to LoadRoundedImage; the text
        // column is vertically centred beside it.
        LoadRoundedImage(
            data = item.cover,
            modifier = Modifier.width(75.dp),
        )
        androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(10.dp))
        Column(
            modifier = Modifier.padding(vertical = 5.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(item.title, style = AppTheme.typography.titleMedium)
            androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(5.dp))

            // Total episode count plus a "complete" suffix; for example, total 80 renders as 80集全.
            Text("${item.total}集全", color = AppTheme.colors.textSecondary, style = AppTheme.typography.bodySmall)
            androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(25.dp))

            // Reads "watched up to episode N" from lastEpisode, in the accent colour at 80% alpha.
            Text(
                "观看至第 ${item.lastEpisode} 集",
                color = AppTheme.colors.accent.copy(alpha = 0.8f),
                style = AppTheme.typography.bodySmall
            )
        }
    }
}


/**
 *
 * @param selectionMode 是否处于批量选择模式
 * @param selectedIds 已选中的观看历史ID集合
 */
@Composable
fun HistoryList(
    pagingState: PagingState2,
    modifier: Modifier = Modifier,
    selectionMode: Boolean,
    selectedIds: Set<Long>,
    onClick: (HistoryEntity) -> Unit
) {
    // Refresh is off in selection mode, so a pull gesture cannot reload the list mid-selection.
    // The bottom padding equals the navigation-bar inset, so the last row can scroll clear of the
    // bar.
    LazyPagingColumn(
        pagingState = pagingState,
        modifier = modifier,
        refreshEnabled = !selectionMode,
        contentPadding =  PaddingValues(
            start = AppTheme.dimens.horizontalPadding,
            end = AppTheme.dimens.horizontalPadding,
            bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        ) ,
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
    ) {
        // Any item that is not a HistoryEntity throws ClassCastException at the cast below.
        items(pagingState.items) { item ->
            item as HistoryEntity
            Box(contentAlignment = Alignment.TopStart) {
                HistoryItem(item = item, onClick = { onClick(item) })

                // 批量选择模式下显示CheckBox
                if (selectionMode) {
                    // Checked state is derived from selectedIds by id on every recomposition
                    // rather than stored in the checkbox.
                    val isSelected = item.id in selectedIds
                    // Toggling calls the same onClick as a row tap and ignores the new checked
                    // value. When unselected, the fill is transparent, leaving only the
                    // primary-coloured border.
                    CheckBox(
                        checked = isSelected,
                        onCheckedChange = { onClick(item) },
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .size(20.dp),
                        checkedColor = if (isSelected) AppTheme.colors.primary else Color.Transparent,
                        borderColor = AppTheme.colors.primary,
                    )
                }
            }
        }
    }
}
