/*
 * Builds the app's screen chrome in Compose: a bottom bar of equal-width items and a title bar
 * with an optional back icon, a centered title and a trailing slot. BottomBar only supplies a
 * coloured, inset-aware Row, and each BottomBarItem is a RowScope extension, so items can only be
 * placed inside such a row. TitleBar overlays its three parts in one Box and keeps the title clear
 * of both ends through padding alone. Colours and typography are read from AppTheme.
 */
package app.ui.components2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.drawable.IconRegistry
import ui.throttleClick
import theme.AppTheme
import org.jetbrains.compose.resources.painterResource

@Composable
fun BottomBar(
    height: Dp = 62.dp,
    modifier: Modifier = Modifier,
    background: Color = AppTheme.colors.barBackground,
    content: @Composable RowScope.() -> Unit,
) {
    // The background is applied before the caller's modifier and navigation bar padding, so it
    // also paints behind the system navigation bar, and the given height adds to that inset rather
    // than including it.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier.fillMaxWidth()
            .background(background)
            .then(modifier.navigationBarsPadding().height(height = height)),
        content = content
    )
}

@Composable
fun RowScope.BottomBarItem(
    text: String,
    color: Color = Color.White,
    painter: Painter,
    isIcon: Boolean = true,
    iconSize: Dp = 25.dp,
    onClick: () -> Unit
) {
    // weight(1F) gives every item an equal share of the row, so four items in a 360dp row each get
    // 90dp, and the click target covers the icon and the label together.
    Column(
        modifier = Modifier.weight(1F).fillMaxHeight()
            .throttleClick(onClick = onClick),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Icon tints the painter with the item colour, while Image draws the painter's own colours
        // untinted.
        if (isIcon)
            Icon(
                painter = painter, contentDescription = null,
                modifier = Modifier.size(iconSize),
                tint = color
            )
        else
            Image(
                painter = painter, contentDescription = null,
                modifier = Modifier.size(iconSize),
            )
        Spacer(modifier = Modifier.height(2.dp))
        Text(
            text = text, color = color,
            style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium),
        )
    }
}

@Composable
fun TitleBar(
    title: String,
    color: Color = AppTheme.colors.barBackground,
    height: Dp = 56.dp,
    showBack: Boolean = true,
    onBack: () -> Unit = {},
    tail: @Composable () -> Unit = {
        Spacer(modifier = Modifier.width(56.dp))
    },
) {
    // statusBarsPadding comes before height, so the bar colour runs under the status bar and the
    // 56dp height is measured below it.
    Box(
        contentAlignment = Alignment.CenterStart,
        modifier = Modifier.fillMaxWidth().background(color).statusBarsPadding().height(height)
            .padding(horizontal = AppTheme.dimens.horizontalPadding),
    ) {
        if (showBack)
            Icon(
                painter = painterResource(IconRegistry.backArrow),
                contentDescription = null,
                modifier = Modifier.size(25.dp).throttleClick(onBack),
                tint = AppTheme.colors.barContent
            )
        // The 56dp padding on each side keeps the centered title clear of the back icon and the
        // tail, and a title too long for the remaining width is cut to one line with an ellipsis.
        Text(
            text = title,
            color = AppTheme.colors.barContent,
            maxLines = 1,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.align(Alignment.Center)
                .fillMaxWidth()
                .padding(horizontal = 56.dp, vertical = 0.dp),
            style = AppTheme.typography.title,
        )
        // Box children overlap, so the tail is drawn over the bar's end rather than reserving
        // space, and a tail wider than the title's 56dp padding can cover title text.
        Box(
            modifier = Modifier.align(Alignment.CenterEnd),
        ) {
            tail()
        }
    }
}
