/*
 * Draws the drama info overlay pinned to the bottom of the screen, with a title, tags and an
 * episode-prefixed description, plus a column of like, favourite and share buttons at its top end.
 * The liked and favorited flags only choose icons. The counts come from the drama, and the click
 * handlers pass straight to the items, so the caller owns every state change.
 */
@file:JvmName("OverlayViewKt")

package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.drawable.IconRegistry
import app.presentation.djx.DjxComponents
import com.selvovel.playlet.data.model.Drama
import theme.AppTheme

@Composable
fun OverlayView(
    drama: Drama,
    hidden: Boolean,
    favorited: Boolean,
    liked: Boolean,
    onFavoriteClick: () -> Unit,
    onLikeClick: () -> Unit,
    onShareClick: () -> Unit
) {
    // The early return emits no layout at all, so a hidden overlay takes no space.
    if (hidden) return

    // Padding is 20dp top and bottom plus the theme's start padding, and the content sits at the
    // bottom centre.
    Box(modifier = Modifier.fillMaxSize().padding(vertical = 20.dp).padding(start = AppTheme.dimens.horizontalPadding), contentAlignment = Alignment.BottomCenter) {
        // The second tag is the first category, left out when the drama has none.
        DjxComponents.InfoView(
            title = drama.title,
            tags = listOfNotNull("永久免费",drama.categories.firstOrNull()),
            description = "第${drama.currentEpisode}集 | " + (drama.introduction),
            topEndContent = {
                Spacer(modifier = Modifier.width(10.dp))
                Column(
                    modifier = Modifier.padding(horizontal = AppTheme.dimens.horizontalPadding, vertical = 50.dp),
                    verticalArrangement = Arrangement.spacedBy(30.dp),
                    horizontalAlignment = Alignment.End
                ) {
                    DjxComponents.InteractionItem(
                        icon = if (liked) IconRegistry.likeOn else IconRegistry.likeOff,
                        text = (drama.like.find { it.episodeIndex == drama.currentEpisode }?.likeCount?: 0).toString(),
                        onClick = onLikeClick
                    )
                    DjxComponents.InteractionItem(
                        icon = if (favorited) IconRegistry.favoriteOn else IconRegistry.favoriteOff,
                        text = (drama.favoriteCount).toString(),
                        onClick = onFavoriteClick
                    )
                    DjxComponents.InteractionItem(
                        icon = IconRegistry.shareIcon,
                        text = (drama.shareCount).toString(),
                        onClick = onShareClick
                    )

                }
            }
        )
    }
}
