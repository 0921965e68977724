/*
 * Provides two building blocks for history list rows: a full-width box clipped to the theme's
 * container shape and filled with its background color, and a padded, clickable single-line title
 * row. The title row throttles clicks with a remembered timestamp. It forwards a click, then
 * stores the new time, only when at least 200 ms have passed since the stored value.
 */
package app.me.history

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.drawable.IconRegistry
import org.jetbrains.compose.resources.painterResource
import theme.AppTheme
import time.AppClock
import ui.ClickThrottle
import ui.clipShape

@Composable
fun ItemContainer(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    val theme = AppTheme
    Box(
        modifier = modifier.fillMaxWidth().clipShape(theme.shapes.container).background(theme.colors.containerBackground),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}

@Composable
fun ItemTitle(text: String,modifier: Modifier=Modifier, showMore: Boolean = false,onClick: () -> Unit) {
    val theme= AppTheme
    // Remembered across recompositions, so each ItemTitle instance keeps its own throttle
    // timestamp, starting at 0L.
    val last = remember { mutableStateOf(0L) }
    Row( modifier=modifier.padding(15.dp).clickable {
        val now = AppClock.now()
        // Ignore clicks within 200 ms of the previous one
        if (now - 200 >= ClickThrottle.lastClickTime(last)){
            onClick.invoke()
            // Recorded after onClick returns, so a throwing handler leaves the previous timestamp
            // in place.
            ClickThrottle.setLastClickTime(last, now)
        }
    }, Arrangement.Start, Alignment.CenterVertically) {
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            maxLines = 1,
            style = theme.typography.itemTitle,
        )
        if (showMore)  Icon(painterResource(IconRegistry.moreIcon), contentDescription = "更多按钮", modifier = Modifier.size(14.dp), tint = theme.colors.iconTint)
    }
}
