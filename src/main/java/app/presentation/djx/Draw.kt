/*
 * Builds the information overlay for one drama in Compose. InfoOverlay places
 * DjxComponents.InfoView at the bottom of a full-size box and fills its two slots. The primary
 * slot is a translucent "all episodes" row whose taps are throttled. The top-end slot is a column
 * of like and favorite items. Flags, counts and drama data all come in as parameters, and every
 * tap goes back out through a callback, so the caller owns all state apart from the click timer.
 */
package app.presentation.djx

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.selvovel.playlet.data.model.Drama
import app.drawable.IconRegistry
import org.jetbrains.compose.resources.painterResource
import theme.AppTheme
import time.AppClock

// 全集入口
@Composable
fun DrawEnterView(drama: Drama, onClick: () -> Unit) {
    // Time of the last accepted tap, remembered across recompositions of this row. Starting at 0
    // lets the first tap through once the clock reads 200 or more.
    var lastClickTime by remember { mutableStateOf(0L) }
    Row(
        modifier = Modifier
            .padding(top = 7.dp)
            .fillMaxWidth()
            .clip(AppTheme.shapes.banner) // 形状
            .background(AppTheme.colors.overlayBackground.copy(alpha = 0.3f)) // 背景颜色
            .padding(10.dp)
            .clickable {
                // 200 毫秒内的重复点击不响应
                val now = AppClock.now()
                // Example: with the last accepted tap at 1000, a tap at 1150 gives 950 < 1000 and
                // is ignored, while a tap at 1200 gives 1000 >= 1000 and fires. Ignored taps never
                // update lastClickTime, so repeated tapping cannot push the window forward.
                if (now - 200 >= lastClickTime) {
                    onClick()
                    // This is set only after onClick returns, so if onClick throws, the timer
                    // keeps its old value.
                    lastClickTime = now
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 全集图标
        Icon(
            painter = painterResource(IconRegistry.allEpisodes),
            contentDescription = "全集合集图标",
            modifier = Modifier.size(20.dp),
            tint = Color.White
        )
        // Gap between the leading icon and the text. The text then takes weight 1f, which pushes
        // the trailing icon to the far end of the row.
        Spacer(Modifier.width(5.dp))
        // 全集描述
        Text(
            text = "免费看全集·全${drama.total}" + "集",
            modifier = Modifier.weight(1f),
            color = Color.White,
            style = AppTheme.typography.body
        )

        // Uses the same white as the leading icon, so both icons match on the translucent
        // background.
        val tintColor = Color.White
        // 更多图标
        Icon(
            painter = painterResource(IconRegistry.moreEpisodes),
            contentDescription = "更多剧集图标",
            modifier = Modifier.size(15.dp),
            tint = tintColor
        )
    }
}

/**
 * Shows drama details, an episodes entry and like/favorite controls, or nothing at all when
 * hidden.
 */
@Composable
fun InfoOverlay(
    drama: Drama,
    isHidden: Boolean,
    isFavorited: Boolean,
    favoriteCount: Int,
    isLiked: Boolean,
    likeCount: Int,
    onLike: () -> Unit,
    onFavorite: () -> Unit,
    onEnter: () -> Unit
) {
    // Returning early emits no layout, so the hidden overlay takes no space and wires none of its
    // callbacks.
    if (isHidden) return
    // Padding is applied only at the start and top/bottom, so the end edge stays flush and the
    // right-hand column supplies its own padding.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = 20.dp)
            .padding(start = AppTheme.dimens.horizontalPadding),
        contentAlignment = Alignment.BottomCenter
    ) {
        // The second tag is the first category, left out when the drama has none (as before it
        // has loaded). The subtitle shows the current episode followed by the introduction.
        DjxComponents.InfoView(
            title = drama.title,
            tags = listOfNotNull("永久免费", drama.categories.firstOrNull()),
            description = "第${drama.currentEpisode}集 | ${drama.introduction}",
            cover = drama.cover,
            primaryContent = {
                DrawEnterView(drama, { onEnter() })
            },
            topEndContent = {
                RightContent(
                    isFavorited,
                    favoriteCount,
                    isLiked,
                    likeCount,
                    onLike,
                    onFavorite
                )
            }
        )
    }
}

/**
 * Stacks the like and favorite items, right-aligned and spaced 30dp apart. Each item's icon
 * depends on its flag and its label is the plain count.
 */
@Composable
private fun RightContent(
    isFavorited: Boolean,
    favoriteCount: Int,
    isLiked: Boolean,
    likeCount: Int,
    onLike: () -> Unit,
    onFavorite: () -> Unit
) {
    // Emitted next to the column rather than inside it, so where this gap appears depends on how
    // InfoView lays out the top-end slot.
    Spacer(Modifier.width(10.dp))
    Column(
        modifier = Modifier.padding(horizontal = AppTheme.dimens.horizontalPadding, vertical = 50.dp),
        verticalArrangement = Arrangement.spacedBy(30.dp),
        horizontalAlignment = Alignment.End
    ) {
        // Filled icon when the flag is true, outline otherwise. Like is placed above favorite in
        // the column below.
        val favoriteIcon =
            if (isFavorited) IconRegistry.favoriteOn
            else IconRegistry.favoriteOff
        val likeIcon =
            if (isLiked) IconRegistry.likeOn else IconRegistry.likeOff

        // 点赞
        DjxComponents.InteractionItem(
            icon = likeIcon,
            text = "$likeCount",
            { onLike() }
        )
        // 收藏
        DjxComponents.InteractionItem(
            icon = favoriteIcon,
            text = "$favoriteCount",
            { onFavorite() }
        )
    }
}
