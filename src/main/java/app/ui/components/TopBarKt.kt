/*
 * Draws a playback header with a back control and optional episode label on the left, a speed
 * button on the right, and a dropdown speed menu under it. TopBar owns one piece of state, whether
 * the menu is open. SpeedBtn opens it, choosing an option closes it and passes the value to the
 * caller, and a tap outside the menu closes it. The current speed always comes from the caller, so
 * the button label and the highlighted option change only after the caller passes the new speed
 * back.
 */
@file:JvmName("TopBarKt")

package app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ui.throttleClick
import app.drawable.IconRegistry
import org.jetbrains.compose.resources.painterResource
import theme.AppTheme

/**
 * The default onSpeedSelected does nothing, so a caller that shows the speed button without
 * passing it still gets a menu that opens and closes but never changes anything.
 */
@Composable
fun TopBar(
    episode: Int, speed: Float,
    showEpisode: Boolean, showSpeed: Boolean,
    onBack: () -> Unit,
    onSpeedSelected: (Float) -> Unit = {}
) {
    // The state is kept with remember, so it survives recomposition but not the recreation of the
    // activity. The menu callbacks below close it on selection and flip it on an outside tap.
    val showMenu = remember { mutableStateOf(false) }

    // The menu comes after the header row in this column, so its full-size box and tap-catching
    // layer start below the row.
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // ── TopBar ────────────────────────────────────────────────────────────
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .padding(AppTheme.dimens.contentPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Left: 返回箭头 + 集数
            BackTitle(showEpisode, episode, onBack)

            // The weighted spacer takes all free width, which pushes the speed button to the right
            // edge even when the episode text is hidden.
            Spacer(modifier = Modifier.weight(1f))

            // Right: 倍速入口（SpeedBtn）
            if(showSpeed){
                // The button only sets the flag to true. Closing is left to the menu's own
                // callbacks.
                SpeedBtn(speed, { showMenu.value = true })

            }
        }
        // ── SpeedMenu (悬浮层) ────────────────────────────────────────────────
        SpeedMenu(
            showMenu = showMenu.value,
            speed = speed,
            onSpeedSelected = { selected ->
                showMenu.value = false
                onSpeedSelected(selected)
            },
            onDisRequest = { showMenu.value = !showMenu.value }
        )
    }
}

/**
 * The click modifier is on the whole row, so tapping the arrow, the gap or the episode text all
 * call onBack.
 */
@Composable
private fun BackTitle(
    showEpisode: Boolean, episode: Int,
    onBack: () -> Unit
) {
    Row(
        modifier = Modifier
            .throttleClick(onClick = onBack),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(painter = painterResource(IconRegistry.backArrow),
            contentDescription = null,
            modifier = Modifier.size(22.dp), tint = Color.White)

        Spacer(Modifier.size(5.dp))
        // With episode 0 or below, or showEpisode false, only the arrow and the 5dp spacer are
        // drawn.
        if(episode > 0 && showEpisode) {
            Text(
                text = "第${episode}集",
                color = Color.White,
                style = AppTheme.typography.bodyMedium
            )
        }
    }
}

@Composable
private fun SpeedBtn(
    speed: Float,
    onClick: () -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Row(modifier = Modifier.throttleClick(onClick = onClick),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment =  Alignment.CenterVertically)
        {
            Image(
                painter = painterResource(IconRegistry.speedIcon),
                contentDescription = null,
                modifier = Modifier.size(35.dp)
            )
            // At 1f the fixed label is shown. Other speeds use Float's toString, so 1.5f gives
            // "1.5x" and 2f gives "2.0x".
            Text(
                text = if(speed == 1f) "倍速" else "${speed}x",
                color = Color.White,
                style = AppTheme.typography.labelSmall
            )
        }

    }
}

// ─── Speed Menu ───────────────────────────────────────────────────────────

@Composable
fun SpeedMenu(
    showMenu: Boolean = false,
    speed: Float = 1f,
    onSpeedSelected: (Float) -> Unit = {},
    onDisRequest: () -> Unit
){

    // The list order is the order of the menu rows. A speed that is not in this list, such as
    // 0.75f, leaves every row unhighlighted.
    val speedList = listOf(1f, 1.25f, 1.5f, 2f, 3f)

    Box(modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopEnd){
        // This transparent layer is added before the animated menu, so the menu is drawn on top
        // and receives its own taps. Taps anywhere else land here and call onDisRequest, which
        // TopBar turns into closing the menu.
        if(showMenu){
            Box(modifier = Modifier.fillMaxSize().background(Color.Transparent)
                .throttleClick { onDisRequest() })
        }

        // The offset lambdas return a fixed -95 pixels whatever the menu's height is, so the menu
        // slides in from 95px above its place and leaves the same way.
        AnimatedVisibility(
            visible = showMenu,
            enter = fadeIn() + slideInVertically(initialOffsetY = {-95}),
            exit = fadeOut() + slideOutVertically(targetOffsetY = {-95})
        ) {
            // The width is 30% of the full-size box, and with TopEnd alignment the menu sits 10dp
            // from the right edge.
            Surface(
                modifier = Modifier
                    .fillMaxWidth(0.3f)
                    .wrapContentHeight()
                    .padding(end = 10.dp),
                shape = RoundedCornerShape(10.dp),
                color = Color.Black.copy(alpha = 0.6f)
            ) {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    speedList.forEachIndexed { index, option->
                        val label = "${option}X"
                        // Plain float equality is used, so the caller must pass exactly one of the
                        // list values for a row to highlight.
                        val isSelected = speed == option

                        SpeedMenuItem(
                            label = label,
                            isSelected = isSelected,
                            onClick = { onSpeedSelected(option) }
                        )

                        // 中间分隔线（最后一项不添加）
                        if(index < speedList.lastIndex){
                            // With five options this draws four dividers, one between each pair of
                            // rows.
                            HorizontalDivider(
                                modifier = Modifier.padding(horizontal = 12.dp),
                                thickness = 0.5.dp,
                                color = Color.DarkGray.copy(alpha = 0.5f)
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun SpeedMenuItem(
    label: String,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // The click modifier comes before the padding, so the 12dp vertical padding is part of the tap
    // area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .throttleClick { onClick() }
            .padding(vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        // The selected row takes the theme's primary color, and all the other rows are white.
        val color = if (isSelected) AppTheme.colors.primary else Color.White
        Text(
            text = label,
            color = color,
            style = AppTheme.typography.labelSmall
        )
    }
}
