/*
 * Builds settings rows. SettingItem lays out a full-width row with the title on the left, caller
 * content and an optional arrow on the right, and an optional divider below. SettingSwitchItem
 * reuses it with a Switch as content and no arrow, and it passes no onClick, so its row is not
 * clickable.
 */
package app.ui.components2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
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
import androidx.compose.ui.unit.sp
import app.generated.resources.Res
import theme.AppTheme
import time.AppClock
import org.jetbrains.compose.resources.painterResource

@Composable
fun SettingItem(title: String, modifier: Modifier = Modifier, showDivider: Boolean = true, showArrow:Boolean = true, content: @Composable () -> Unit = {}, onClick: (() -> Unit)? = null) {
    // Holds the time of the last accepted click across recompositions. Starting at 0 lets the
    // first click through whenever the clock reads at least 200.
    var lastClickTime by remember { mutableStateOf(0L) }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AppTheme.dimens.horizontalPadding, vertical = 17.dp)
            .clickable(enabled = onClick != null) {
                // Ignore clicks that come within 200 ms of the last accepted one
                val now = AppClock.now()
                // If the last accepted click was at 1000, a click at 1150 is dropped and one at
                // 1200 passes. Dropped clicks leave lastClickTime unchanged.
                if (now - 200 >= lastClickTime) {
                    onClick?.invoke()
                    lastClickTime = now
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body.copy(fontSize = 16.sp)
        )
        // The weighted spacer takes the leftover width, which pushes the content and the arrow to
        // the right end.
        Spacer(modifier = Modifier.weight(1f))
        content()
        if(showArrow) {
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                painter = painterResource(Res.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier.size(15.dp),
                tint = AppTheme.colors.iconTint
            )
        }
    }
    // The divider is emitted after the Row, not inside it, so it sits below the row only when the
    // parent stacks its children vertically.
    if (showDivider) {
        HorizontalDivider(
            thickness = 0.5.dp,
            color = AppTheme.colors.divider
        )
    }
}

@Composable
fun SettingSwitchItem(
    title: String,
    value: Boolean,
    modifier: Modifier = Modifier,
    showDivider: Boolean = true,
    onValueChange: (Boolean) -> Unit
) {
    SettingItem(
        title = title,
        modifier = modifier,
        showDivider = showDivider,
        showArrow = false,
        content = {
            Switch(
                checked = value,
                onCheckedChange = onValueChange
            )
        }
    )
}
