/*
 * Draws one item card: a rounded cover image with a single-line title and subtitle stacked beneath
 * it, plus an optional label drawn over the top-end corner. The outer Box layers the label above
 * the column. A debounced click modifier is attached to the column only when a handler is passed.
 */
package app.ui.components2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import time.AppClock
import ui.coverSize
import ui.imageRound
import theme.AppTheme

@Composable
fun DramaItem(
    title: String,
    subtitle: String,
    coverImage: String,
    label: String = "",
    labelColor: Color = Color.Transparent,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null
) {
    // Box lets the label overlay the column's top-end corner instead of taking space in the
    // layout.
    Box(
        modifier = modifier.imageRound(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 10.dp)
                .then(onClick?.let {
                    // The last accepted click time is remembered, so it survives recomposition. It
                    // starts at 0, so the first click passes whenever now() is at least 200.
                    val lastClick = remember { mutableStateOf(0L) }
                    Modifier.clickable(enabled = true, onClickLabel = null, role = null) {
                        // Ignore clicks that come within 200 ms of the last accepted one
                        val now = AppClock.now()
                        // With a click accepted at 1000, a tap at 1150 gives 950 < 1000 and is
                        // dropped, while a tap at 1200 gives 1000 and runs. Dropped taps don't
                        // update the time, so they never extend the window.
                        if (now - 200 >= lastClick.value) {
                            it()
                            lastClick.value = now
                        }
                    }
                } ?: Modifier),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LoadRoundedImage(coverImage, Modifier.fillMaxWidth().coverSize())
            Spacer(modifier = Modifier.height(7.dp))
            // One line with an ellipsis keeps the text height the same however long the title is.
            Text(text = title, style = AppTheme.typography.itemTitle, overflow = TextOverflow.Ellipsis, maxLines = 1)
            Spacer(modifier = Modifier.height(2.dp))
            Text(text = subtitle, color = AppTheme.colors.textSecondary, style = AppTheme.typography.itemSubtitle, overflow = TextOverflow.Ellipsis, maxLines = 1)
        }
        // An empty label draws no badge, and labelColor then has no effect.
        if (label.isNotEmpty()) {
            Box(
                modifier = Modifier.align(Alignment.TopEnd),
                contentAlignment = Alignment.TopStart
            ) {
                CoverLabel(label, labelColor)
            }
        }
    }
}
