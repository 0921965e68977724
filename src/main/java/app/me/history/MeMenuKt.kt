/*
 * Builds a menu of tappable rows. Other pairs three of its callbacks with an icon and a title
 * each, then stacks them in a column inside ItemContainer. OtherItem draws each row as an icon, a
 * title and a trailing chevron. It passes taps on to the row's callback but drops rapid repeat
 * taps, using a timestamp kept in Compose state.
 */
package app.me.history

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.drawable.IconRegistry
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import theme.AppTheme
import time.AppClock

@Composable
fun Other(
    onMinorsClick: () -> Unit,
    onToFavorite: () -> Unit,
    onSettingClick: () -> Unit,
    onAboutClick: () -> Unit
) {
    // The list is rebuilt on every recomposition, and its order sets the top-to-bottom order of
    // the rows.
    val operationItemsList = listOf(
        OperationItem(
            icon = IconRegistry.favoriteIcon,
            title = "我的收藏",
            onClick = onToFavorite
        ),
        OperationItem(
            icon = IconRegistry.settingIcon,
            title = "更多设置",
            onClick = onSettingClick
        ),
        OperationItem(
            icon = IconRegistry.aboutIcon,
            title = "关于我们",
            onClick = onAboutClick
        )
    )

    ItemContainer {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Each entry becomes one OtherItem, so each row remembers its own last-click time and
            // taps on different rows do not throttle each other.
            operationItemsList.forEach { entity ->
                OtherItem(entity.icon, entity.title, onClick = entity.onClick)
            }
        }
    }
}

@Composable
private fun OtherItem(icon: DrawableResource, title: String, onClick: () -> Unit) {
    // Starts at zero, so the first tap passes as long as the clock reads at least 200.
    var lastClickTime by remember { mutableStateOf(0L) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppTheme.dimens.spacing)
            .clickable {
                val now = AppClock.now()
                // Ignore clicks arriving within 200 ms of the last accepted one
                if (now - 200 >= lastClickTime) {
                    // Example: with a tap accepted at 1000, a tap at 1150 fails because 950 is
                    // less than 1000, and a tap at 1200 passes.
                    onClick()
                    // Only accepted taps move the timestamp, so ignored taps do not extend the
                    // window.
                    lastClickTime = now
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = AppTheme.colors.accent
        )
        Spacer(modifier = Modifier.width(AppTheme.dimens.spacing))
        Text(
            text = title,
            style = AppTheme.typography.body.copy(fontWeight = FontWeight.Normal),
        )
        // Takes up the leftover width so the chevron sits at the row's end.
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            painter = painterResource(IconRegistry.chevronIcon),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = AppTheme.colors.muted
        )
    }
}
