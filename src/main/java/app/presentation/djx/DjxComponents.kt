package app.presentation.djx

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.components2.LoadImage
import app.ui.components2.Tag
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import theme.AppTheme

/** The parts of the overlay drawn over a playing drama. */
object DjxComponents {

    /** Cover and title, tags, a description line and [primaryContent] on the left; [topEndContent] on the right. */
    @Composable
    fun InfoView(
        title: String,
        tags: List<String>,
        description: String,
        cover: String = "",
        primaryContent: @Composable () -> Unit = {},
        topEndContent: @Composable () -> Unit,
    ) {
        Row(verticalAlignment = Alignment.Bottom) {
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    if (cover.isNotEmpty()) LoadImage(cover, Modifier.size(32.dp).clip(AppTheme.shapes.thumbnail))
                    Text(title, color = Color.White, style = AppTheme.typography.titleMedium)
                }
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    tags.forEach { Tag(it) }
                }
                Text(description, color = Color.White, style = AppTheme.typography.bodySmall, maxLines = 2, overflow = TextOverflow.Ellipsis)
                primaryContent()
            }
            topEndContent()
        }
    }

    /** An icon button with its count below. */
    @Composable
    fun InteractionItem(icon: DrawableResource, text: String, onClick: () -> Unit) {
        Column(Modifier.clickable(onClick = onClick), horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(32.dp), tint = Color.Unspecified)
            Text(text, color = Color.White, style = AppTheme.typography.caption)
        }
    }
}
