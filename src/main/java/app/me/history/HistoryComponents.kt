/*
 * Renders a horizontally scrolling row of watch-history cards beneath a section header that offers
 * a "more" action. History wraps the header and a LazyRow in ItemContainer and hands each entity
 * to HistoryItem. HistoryItem draws a cover image with a gradient label along its bottom edge and
 * a one-line title under it. Each card keeps its own last-click timestamp in remembered state, so
 * rapid repeat taps are dropped before the entity reaches the caller's onClickItem.
 */
package app.me.history

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.selvovel.playlet.data.database.entity.HistoryEntity
import app.ui.components2.LoadRoundedImage
import theme.AppTheme
import time.AppClock
import ui.coverSize

@Composable
fun History(
    list: List<HistoryEntity>,
    onClickMore: () -> Unit,
    onClickItem: (HistoryEntity) -> Unit
) {
    ItemContainer {
        Column(Modifier) {
            ItemTitle("观看记录", showMore = true, onClick = { onClickMore() })
            LazyRow(
                contentPadding = PaddingValues(
                    start = AppTheme.dimens.contentPadding,
                    end = AppTheme.dimens.contentPadding,
                    bottom = AppTheme.dimens.contentPadding
                ),
                horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing)
            ) {
                // When the list is empty, the header still shows and the row simply has no cards.
                items(list) {
                    HistoryItem(it) {
                        onClickItem(it)
                    }
                }
            }
        }
    }
}

@Composable
private fun HistoryItem(entity: HistoryEntity, onClick: () -> Unit) {
    // Starting at 0 means the first tap passes whenever the clock reads at least 200; the value
    // survives recomposition through remember.
    var lastClickTime by remember { mutableStateOf(0L) }
    Column(
        Modifier
            .width(90.dp)
            .clickable {
                // Ignore clicks that come within 200 ms of the last accepted one
                val now = AppClock.now()
                // If the last accepted tap was at 1000, a tap at 1150 gives 950 < 1000 and is
                // ignored, while a tap at 1200 gives 1000 >= 1000 and is accepted.
                if (now - 200 >= lastClickTime) {
                    onClick()
                    // The timestamp is updated only for accepted taps, so ignored taps do not push
                    // the 200 ms window further out.
                    lastClickTime = now
                }
            },
        verticalArrangement = Arrangement.spacedBy(5.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .clip(AppTheme.shapes.cover)
        ) {
            LoadRoundedImage(entity.cover, Modifier
                .fillMaxWidth()
                .coverSize())
            // The bottom-aligned overlay runs from transparent to black so the white episode label
            // stays readable over any cover.
            Box(
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black)))
                    .padding(5.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    "${entity.total}集全",
                    color = Color.White,
                    style = AppTheme.typography.label,
                )
            }
        }
        // Limiting the title to one line with an ellipsis keeps every 90 dp card the same height
        // in the row.
        Text(
            entity.title,
            style = AppTheme.typography.itemTitle,
            overflow = TextOverflow.Ellipsis, maxLines = 1
        )
    }
}
