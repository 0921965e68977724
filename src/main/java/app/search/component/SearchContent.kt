/*
 * Builds the idle content of a search screen as a column with a history section and a hot-search
 * section. Each section is a header row with an action icon above a FlowRow of chips, capped at
 * two rows. Tapping a chip passes its text to the caller's callback. The clear icon, the refresh
 * icon and every chip each ignore clicks that come within 200 ms of their own last accepted click,
 * using a timestamp remembered per composable instance and read from AppClock.now(), so none of
 * this state is shared between them.
 */
package app.search.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.drawable.IconRegistry
import time.AppClock
import ui.clipRound
import theme.AppTheme
import org.jetbrains.compose.resources.painterResource

@Composable
private fun HistoryContent(
    historyList: List<String>,
    onClearHistory: () -> Unit,
    onClickHistory: (String) -> Unit,
) {
    val theme = AppTheme
    Column(
        modifier = Modifier.padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("历史搜索", color = theme.colors.textPrimary, style = theme.typography.sectionTitle)
            // Starts at 0, so the first click is accepted once now is at least 200; it only lives
            // as long as this section stays in the composition.
            var lastClickTime by remember { mutableStateOf(0L) }
            Icon(
                painter = painterResource(IconRegistry.clearHistoryIcon),
                contentDescription = "清除历史",
                modifier = Modifier
                    .size(18.dp)
                    .clickable(enabled = true) {
                        // Ignore clicks that come within 200 ms of the last accepted one
                        val now = AppClock.now()
                        // A click accepted at 1000 sets lastClickTime to 1000; a click at 1150
                        // gives 950 < 1000 and is dropped, while one at 1200 gives 1000 >= 1000
                        // and passes. The timestamp is only updated on accepted clicks, so dropped
                        // clicks do not extend the window.
                        if (now - 200 >= lastClickTime) {
                            onClearHistory()
                            lastClickTime = now
                        }
                    },
                tint = theme.colors.textPrimary
            )
        }

        // maxLines = 2 limits what is shown: chips that do not fit in two rows are not laid out,
        // though the list itself is passed in untrimmed.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = theme.dimens.sectionPadding),
            horizontalArrangement = Arrangement.spacedBy(theme.dimens.itemSpacing),
            verticalArrangement = Arrangement.spacedBy(theme.dimens.itemSpacing),
            maxLines = 2
        ) {
            // Each Item keeps its own timestamp, so quick taps on two different chips both reach
            // the callback.
            historyList.forEach { item ->
                Item(item, onClickHistory)
            }
        }
    }
}

@Composable
fun HotSearchContent(
    hotSearchList: List<String>,
    onChange: () -> Unit,
    onClick: (String) -> Unit,
) {
    val theme = AppTheme
    Column(
        modifier = Modifier.padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("大家都在搜", color = theme.colors.textPrimary, style = theme.typography.sectionTitle)
            // The weighted Spacer takes all the leftover width, leaving SpaceBetween nothing to
            // distribute and pushing the icon and label to the right together.
            Spacer(modifier = Modifier.weight(1f))
            var lastClickTime by remember { mutableStateOf(0L) }
            Icon(
                painter = painterResource(IconRegistry.refreshIcon),
                contentDescription = "换一换",
                modifier = Modifier
                    .size(20.dp)
                    .clickable(enabled = true) {
                        // Ignore clicks that come within 200 ms of the last accepted one
                        val now = AppClock.now()
                        if (now - 200 >= lastClickTime) {
                            onChange()
                            lastClickTime = now
                        }
                    },
                tint = theme.colors.textSecondary
            )
            // The label calls onChange on every click with no time check, and it does not share
            // lastClickTime with the icon beside it.
            Text(
                text = "换一换",
                color = theme.colors.textSecondary,
                style = theme.typography.actionLabel,
                modifier = Modifier.clickable { onChange() },
            )
        }

        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = theme.dimens.sectionPadding),
            horizontalArrangement = Arrangement.spacedBy(theme.dimens.itemSpacing),
            verticalArrangement = Arrangement.spacedBy(theme.dimens.itemSpacing),
            maxLines = 2
        ) {
            hotSearchList.forEach { item ->
                Item(item, onClick)
            }
        }
    }
}

@Composable
fun Item(text: String, onClick: (String) -> Unit) {
    val theme = AppTheme
    // The list is iterated without keys, so this remembered timestamp belongs to the chip's
    // position. If the list changes, a new text at the same slot inherits the old timestamp.
    var lastClickTime by remember { mutableStateOf(0L) }
    // Clip and background come before padding, so the rounded background also covers the padding.
    // Clickable comes after padding, so only the area inside the padding responds to taps.
    Box(
        modifier = Modifier
            .clipRound()
            .background(theme.colors.chipBackground)
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .clickable(enabled = true) {
                // Ignore clicks that come within 200 ms of the last accepted one
                val now = AppClock.now()
                if (now - 200 >= lastClickTime) {
                    onClick(text)
                    lastClickTime = now
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = text,
            color = theme.colors.textSecondary,
            style = theme.typography.chipText
        )
    }
}

/**
 * Routes the two lists and four callbacks to the two sections without transforming them.
 */
@Composable
fun SearchContent(
    historyList: List<String>,
    hotSearchList: List<String>,
    onClearHistory: () -> Unit,
    onClickHistory: (String) -> Unit,
    onChangeHotSearch: () -> Unit,
    onClickHotSearch: (String) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The history section and its top spacer are skipped entirely for an empty list. The
        // hot-search header is always shown, even when its list is empty.
        if (historyList.isNotEmpty()) {
            Spacer(Modifier.height(10.dp))
            HistoryContent(historyList, onClearHistory, onClickHistory)
        }
        Spacer(Modifier.height(10.dp))
        HotSearchContent(hotSearchList, onChangeHotSearch, onClickHotSearch)
    }
}
