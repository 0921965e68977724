/*
 * Supplies Compose indicators for the states of a paged list. Empty, error and first-load states
 * fill the available space and pass their inputs to shared state components. Load-more progress,
 * load-more failure and end-of-data are full-width footer rows with 8 dp padding and the theme's
 * secondary-colour caption text. Only the load-more error row keeps state: a remembered time of
 * the last accepted click that throttles retries.
 */
@file:JvmName("LazyPagingIndicators")

package pagination

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components2.RoundLoading
import app.ui.state.EmptyContent
import app.ui.state.ErrorContent
import app.ui.state.LoadingContent
import time.AppClock
import theme.AppTheme

/**
 * Shows the given text as the title, and the retry callback defaults to doing nothing.
 */
@Composable
fun EmptyIndicator(
    text: String = "这里什么都没有",
    onRetry: () -> Unit = {}
) = EmptyContent(title = text, modifier = Modifier.fillMaxSize(), onRetry = onRetry)

@Composable
fun ErrorIndicator(
    exception: Exception,
    onRetry: () -> Unit = {}
) = ErrorContent(error = exception, modifier = Modifier.fillMaxSize(), onRetry = onRetry)

@Composable
fun LoadMoreErrorIndicator(
    exception: Exception,
    onRetry: () -> Unit = {}
) {
    // Starts at 0 and is remembered only while the row stays in composition, so it resets when the
    // row is recomposed fresh.
    val lastClickTime = remember { mutableStateOf(0L) }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(8.dp)
            .clickable {
                // Ignore clicks within 200 ms of the last accepted one
                val now = AppClock.now()
                // Example: with an accepted click at 1000, a click at 1150 is ignored because 950
                // < 1000, while a click at 1200 passes because 1000 >= 1000.
                if (now - 200 >= lastClickTime.value) {
                    onRetry()
                    // The time is stored only after onRetry returns, so a throwing callback leaves
                    // the previous time in place.
                    lastClickTime.value = now
                }
            },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "加载错误，点击重试...",
            style = AppTheme.typography.caption
                .copy(color = AppTheme.colors.textSecondary)
        )
    }
}

@Composable
fun LoadMoreIndicator() = Row(
    modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(8.dp),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically
) {
    RoundLoading(size = 25.dp)
    // Keeps a 10 dp gap between the 25 dp spinner and the label.
    Spacer(modifier = Modifier.size(10.dp))
    Text(
        text = "加载中...",
        style = AppTheme.typography.caption
            .copy(color = AppTheme.colors.textSecondary)
    )
}

@Composable
fun LoadingIndicator() = LoadingContent(modifier = Modifier.fillMaxSize())

@Composable
fun NoMoreIndicator() = Box(
    modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(8.dp),
    contentAlignment = Alignment.Center
) {
    Text(
        text = "已经到底了，去看剧吧～",
        style = AppTheme.typography.caption
            .copy(color = AppTheme.colors.textSecondary)
    )
}
