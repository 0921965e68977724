/*
 * Draws a bottom bar that shows one of three views depending on the caller's flags. A long press
 * shows a looping speed animation with a label, an active countdown shows a ticking seconds
 * prompt, and otherwise a selection pill with a full-screen toggle icon appears. Each view keeps
 * only its own remembered state, and the caller owns every flag and callback.
 */
@file:JvmName("BottomOperationKt")

package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.github.alexzhirkevich.compottie.LottieCompositionSpec
import io.github.alexzhirkevich.compottie.rememberLottieComposition
import io.github.alexzhirkevich.compottie.rememberLottiePainter
import kotlinx.coroutines.delay
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import app.drawable.IconRegistry
import app.generated.resources.Res
import time.AppClock
import ui.ClickThrottle
import ui.throttleClick
import theme.AppTheme
import org.jetbrains.compose.resources.painterResource

@Composable
fun BottomOperationView(
    text: String,
    isLongPressing: Boolean,
    showCountdown: Boolean,
    isFullScreen: Boolean,
    onClickFull: () -> Unit,
    onClickSelection: () -> Unit,
) {
    // 根据状态切换子组件
    when {
        // The order of the branches sets priority: when isLongPressing and showCountdown are both
        // true, only the speed tip is shown.
        isLongPressing -> LongPressSpeedTip(
            modifier = Modifier.fillMaxSize(),
        )
        // Uses the default count of 3, so the countdown restarts from 3 each time this branch
        // enters composition again.
        showCountdown -> CountdownText()
        else -> SelectionView(
            modifier = Modifier.fillMaxSize(),
            text = text,
            isFullScreen, onClickSelection, onClickFull
        )

    }
}

@Composable
fun CountdownText(count: Int = 3) {
    // The remember has no key, so a different count passed on recomposition is ignored until the
    // view leaves and re-enters composition.
    val countdown = remember { mutableIntStateOf(count) }
    // The effect runs once per entry into composition and is cancelled on leave; for count 3 the
    // value goes 3, 2, 1, 0 over about three seconds, then the loop ends.
    LaunchedEffect(Unit) {
        while (countdown.intValue > 0) {
            delay(1000)
            countdown.intValue--
        }
    }

    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // At zero the prompt drops the number; for any other value the current seconds are
        // embedded in the text.
        Text(
            text = if (countdown.intValue == 0) {
                "继续上滑观看短剧"
            } else {
                "${countdown.intValue}秒后上滑继续观看短剧"
            },
            style = AppTheme.typography.bodyMedium,
            color = Color.White,
        )
    }
}

@Composable
fun LongPressSpeedTip(
    modifier: Modifier = Modifier
) {
    // The animation JSON is read from the bundled resource bytes and decoded as UTF-8 text before
    // being handed to the Lottie parser.
    val compositionResult = rememberLottieComposition {
        LottieCompositionSpec.JsonString(
            Res.readBytes("files/speed_changing.json").decodeToString()
        )
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Int.MAX_VALUE iterations keeps the animation looping for as long as the tip is on
        // screen.
        Image(
            rememberLottiePainter(
                composition = compositionResult.value,
                iterations = Int.MAX_VALUE
            ),
            contentDescription = "快进动画图标",
            modifier = Modifier.size(20.dp)
        )
        Spacer(modifier = Modifier.size(8.dp))
        androidx.compose.material3.Text(
            text = "2.0倍速快进中",
            color = Color.White,
            style = AppTheme.typography.labelSmall
            )
    }
}


@Composable
fun SelectionView(
    modifier: Modifier = Modifier,
    text: String,
    isFullScreen: Boolean,
    onClickSelection: () -> Unit,
    onClickFull: () -> Unit,
) {
    // The stored time starts at 0 and survives recomposition, so the throttle window holds across
    // redraws of this row.
    val lastClickTime = remember { mutableStateOf(0L) }
    Row(
        modifier = modifier.clickable {
            // 200 毫秒内的重复点击被忽略
            val currentTime = AppClock.now()
            // With a stored time of 1000, a tap at 1150 is dropped (950 < 1000) and a tap at 1200
            // is accepted (1000 >= 1000).
            if (currentTime - 200 >= ClickThrottle.lastClickTime(lastClickTime)) {
                onClickSelection()
                // The time is stored only for accepted taps, so dropped taps do not extend the
                // window: taps at 1150 and 1300 after 1000 give one drop, then one accept.
                ClickThrottle.setLastClickTime(lastClickTime, currentTime)
            }
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // One float sets both pill icons and the gap before the full-screen icon, so changing it
        // resizes all three.
        val iconSize = 20f
        // 选集按钮
        Row(
            modifier = Modifier
                .weight(1f)
                .clip(RoundedCornerShape(10.dp))
                .background(Color.Gray.copy(alpha = 0.3f))
                .padding(AppTheme.dimens.padding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(painterResource(IconRegistry.selectionIcon), "选集图标", modifier = Modifier.size(iconSize.dp),tint = Color.White.copy(alpha = 0.9f))
            Spacer(modifier = Modifier.width(5.dp))
            Text(text, style = AppTheme.typography.bodyLarge.copy(fontSize = 15.sp), color = Color.White.copy(alpha = 0.9f))
            // The weighted spacer pushes the arrow icon to the far right end of the pill.
            Spacer(modifier = Modifier.weight(1f))
            Icon(painterResource(IconRegistry.arrowIcon), "选集箭头图标", modifier = Modifier.size(iconSize.dp),tint = Color.Gray)
        }
        // This gap uses iconSize, while the full-screen icon itself is fixed at 25 dp.
        Spacer(modifier = Modifier.width(iconSize.dp))

        // The icon reflects the current state: in full screen it shows the exit icon, otherwise
        // the enter icon.
        val icon = if (isFullScreen) IconRegistry.exitFullScreenIcon else IconRegistry.enterFullScreenIcon
        val iconPainter = painterResource(icon)
        // The full button keeps its own click time, separate from the row's, so a tap on one does
        // not block the other. The icon is clickable on its own, so taps on it go to onClickFull
        // rather than the row's onClickSelection.
        Icon(iconPainter, contentDescription = null, modifier = Modifier.size(25.dp).throttleClick(onClickFull), tint = Color.White)
    }
}
