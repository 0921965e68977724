/*
 * Shows a "continue watching" prompt for a video watched earlier, inside a parent Box, in one of
 * two layouts chosen by the display mode. HistoryTip is the only public entry point. It wraps a
 * wide banner and a narrow thumbnail card in separate AnimatedVisibility blocks, so when the mode
 * changes the matching layout animates in and the other animates out. Both layouts get the same
 * onContinue and onClose callbacks. Each clickable area has its own timestamp state, so a fast
 * second tap on one area never blocks a tap on another.
 */
package app.theater.filter

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import org.jetbrains.compose.resources.painterResource
import app.drawable.IconRegistry
import theme.AppTheme
import theater.DisplayMode
import time.AppClock
import ui.clipRound
import ui.clipShape
import ui.imageRound

/**
 * Wide banner with the thumbnail, title and last watched episode on the left, and a white continue
 * button and a close icon on the right. The text column takes weight 1f, so a long title is cut
 * with an ellipsis instead of pushing the buttons off screen.
 */
@Composable
//历史记录提示组件（横向）
private fun HistoryTipHorizontal(
    image: ImageBitmap,
    title: String,
    episode: Int,
    color: Color,
    onContinue: () -> Unit = {},
    onClose: () -> Unit = {}
) {
    val theme = AppTheme
    // 每个按钮各自记录上次点击时间，200ms 内的重复点击被忽略
    var lastTime by remember { mutableStateOf(0L) }
    // Both timestamps start at 0, so the first tap passes as long as the clock reads at least 200.
    var closeLastTime by remember { mutableStateOf(0L) }

    // Modifier order matters here. The first padding sits outside the background and acts as a
    // margin around the colored card. The second padding sits inside the background and spaces the
    // content from the card edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 10.dp)
            .background(color, RoundedCornerShape(10.dp))
            .padding(horizontal = 17.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center
    ){
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            //图片
            Image(
                bitmap = image,
                contentDescription = "视频缩略图",
                modifier = Modifier
                    .width(35.dp)
                    .clipRound() // 全局圆角剪裁
                    .imageRound(),
                contentScale = ContentScale.Crop
            )

            //文字
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    title,
                    color = Color.White,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = theme.typography.title
                )

                Spacer(modifier = Modifier.height(3.dp))

                Text(
                    "上次观看至第${episode}集",
                    color = Color.White,
                    style = theme.typography.body
                )
            }

            //按钮
            Row(
                modifier = Modifier
                    .background(Color.White, RoundedCornerShape(10.dp))
                    .padding(horizontal = 8.dp, vertical = 5.dp)
                    .clickable {
                        val now = AppClock.now()
                        // Drops a tap that comes within 200 of the last accepted one. For example,
                        // after an accepted tap at 1000, a tap at 1150 gives 950 < 1000 and is
                        // dropped. A tap at 1200 gives 1000 < 1000, which is false, so it runs.
                        if (now - 200 < lastTime) return@clickable
                        onContinue()
                        // The time is stored only after the callback returns. Dropped taps
                        // therefore do not extend the window, and a callback that throws leaves
                        // the old timestamp in place.
                        lastTime = now
                               },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(3.dp)
            ) {
                Icon(
                    painterResource(IconRegistry.continueIcon),
                    contentDescription = "继续观看按钮",
                    modifier = Modifier.size(12.dp),
                    tint = Color.Black
                )

                Text(
                    "继续观看",
                    color = Color.Black,
                    style = theme.typography.body
                )
            }

            //关闭按钮
            Icon(
                painterResource(IconRegistry.closeIcon),
                contentDescription = "关闭继续观看按钮",
                modifier = Modifier
                    .padding(start = 10.dp)
                    .size(15.dp)
                    .clickable {
                        val now = AppClock.now()
                        // Uses the same 200 check as the continue button but against its own
                        // timestamp, so closing right after continuing is not blocked.
                        if (now - 200 < closeLastTime) return@clickable
                        onClose()
                        closeLastTime = now

                    },
                tint = Color.White
            )
        }
    }


}



/**
 * Narrow 70dp thumbnail card. The whole card continues playback, a gradient strip across the top
 * holds the close icon, and a gradient at the bottom carries the label. The modifier parameter is
 * applied before the fixed width and the clipping.
 */
@Composable
//历史记录提示组件（竖向）
private fun HistoryTipVertical(
    image: ImageBitmap,
    color: Color,
    modifier: Modifier = Modifier,
    onContinue: () -> Unit = {},
    onClose: () -> Unit = {}
    ){

    val theme = AppTheme
    // 每个点击区域各自记录上次点击时间，200ms 内的重复点击被忽略
    var lastTime by remember { mutableStateOf(0L) }
    var closeLastTime by remember { mutableStateOf(0L) }

    // The outer clickable handles taps anywhere on the card that no inner clickable takes. This
    // includes the centered play icon, which has no click handler of its own.
    Box(
        modifier = modifier
            .width(70.dp)
            .clipRound() // 全局圆角剪裁
            .clipShape(theme.shapes.thumbnail)
            .clickable{
                val now = AppClock.now()
                if (now - 200 < lastTime) return@clickable
                onContinue()
                lastTime = now
            },
        contentAlignment = Alignment.TopStart
    ){
        //图片
        Image(
            bitmap = image,
            contentDescription = "视频缩略图",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // The gradient runs from transparent to the tip color, so the white label stays readable
        // over the picture.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        listOf(Color.Transparent,color)
                    )
                )
                .padding(8.dp),
            contentAlignment = Alignment.Center
        ){
            Text(
                "继续观看",
                color = Color.White,
                style = theme.typography.label
            )
        }

        // This top strip is declared after the image, so it lies on top and its own clickable
        // receives taps on it. Those taps close the tip instead of continuing.
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        listOf(color, Color.Transparent)
                    )
                )
                .clickable{
                    val now = AppClock.now()
                    // Uses the same 200 check as the banner, kept separate from the card's
                    // continue timestamp.
                    if (now - 200 < closeLastTime) return@clickable
                    onClose()
                    closeLastTime = now
                },
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                painterResource(IconRegistry.closeIcon),
                contentDescription = "关闭继续观看按钮",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(8.dp)
                    .size(13.dp),
                tint = Color.White
            )
        }

        // Declared last, so it draws above the image and both gradient strips.
        Icon(
            painterResource(IconRegistry.continueIcon),
            contentDescription = "继续观看图标",
            modifier = Modifier
                .align(Alignment.Center)
                .size(20.dp),
            tint = Color.White
        )

    }


}


/**
 * Must be called inside a BoxScope, because both variants align themselves to the parent's
 * bottom-start corner. Visibility comes only from displayMode, so neither variant shows for a
 * value other than HORIZONTAL or VERTICAL. The tip keeps no shown or closed state of its own;
 * onClose is only passed through, and hiding is left to the caller.
 */
@Composable
//历史记录的提示
fun BoxScope.HistoryTip(
    title: String,
    episode: Int,
    color: Color,
    image: ImageBitmap,
    displayMode: DisplayMode,
    onClose: () -> Unit,
    onContinue: () -> Unit = {}
){
    // Enters by sliding up from one full height below while fading in over 300ms. On exit the
    // slide runs 600ms, twice the fade, so the banner is already transparent for the second half
    // of its movement.
    AnimatedVisibility(//横向
        visible  = displayMode == DisplayMode.HORIZONTAL,
        modifier = Modifier.align(Alignment.BottomStart),
        enter = fadeIn(animationSpec = tween(300)) + slideInVertically(
            initialOffsetY = { it }
        ),
        exit = fadeOut(animationSpec = tween(300)) + slideOutVertically(
            animationSpec = tween(600)
        )

    ) {
        HistoryTipHorizontal(image, title, episode,color, onContinue = onContinue, onClose = onClose)//历史记录提示
    }

    // Enters from one full width to the left and leaves the same way. The 12dp padding here does
    // the margin job that the banner builds into its own modifier.
    AnimatedVisibility(//竖向
        visible = displayMode == DisplayMode.VERTICAL,
        modifier = Modifier.align(
            Alignment.BottomStart
        ).padding(12.dp),
        enter = fadeIn(tween(300)) + slideInHorizontally(
            initialOffsetX = { -it } ),
        exit =fadeOut(animationSpec = tween(300)) + slideOutHorizontally(
            targetOffsetX = { -it } )

    ) {
        // No modifier is passed, so the card uses only its own fixed width and clipping.
        HistoryTipVertical(image,color, onContinue = onContinue, onClose = onClose)
    }
}
