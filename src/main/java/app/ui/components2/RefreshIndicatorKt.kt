/*
 * Wraps content in a pull-to-refresh container whose indicator plays a Lottie animation in step
 * with the pull. RefreshBox reads the pull from a PullToRefreshState, turns the threshold into
 * pixels, and shifts an indicator band and the content down by the same amount. It passes that
 * same state to LottieIndicator. LottieIndicator uses the state's distanceFraction as animation
 * progress while the user pulls, loops the animation while refreshing, and picks a matching label.
 */
package app.ui.components2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import io.github.alexzhirkevich.compottie.Compottie
import io.github.alexzhirkevich.compottie.LottieCompositionSpec
import io.github.alexzhirkevich.compottie.rememberLottieAnimatable
import io.github.alexzhirkevich.compottie.rememberLottieComposition
import io.github.alexzhirkevich.compottie.rememberLottiePainter
import theme.AppTheme
import app.generated.resources.Res

@Composable
fun LottieIndicator(
    state: PullToRefreshState,
    refreshing: Boolean,
    modifier: Modifier = Modifier,
    size: Dp = 35.dp
) {
    // The animation is read from a bundled resource file as bytes and decoded to a JSON string.
    val composition = rememberLottieComposition {
        LottieCompositionSpec.JsonString(
            Res.readBytes("files/refresh.json").decodeToString()
        )
    }
    val progressAnim = rememberLottieAnimatable()

    // Keyed on distanceFraction as well as refreshing, so every change in the pull cancels and
    // relaunches this effect.
    LaunchedEffect(refreshing, state.distanceFraction) {
        if (refreshing) {
            progressAnim.animate(composition.value, iterations = Compottie.IterateForever)
        } else {
            // While the user pulls, the animation frame follows the pull: a fraction of 0.4 shows
            // progress 0.4, and an over-pull of 1.3 is clamped to 1.
            progressAnim.snapTo(
                composition = composition.value,
                progress = state.distanceFraction.coerceIn(0f, 1f),
                iteration = Int.MAX_VALUE
            )
        }
    }
    // The label depends first on refreshing and then on whether the pull has reached the threshold
    // (fraction at least 1), which tells the user that releasing will trigger a refresh.
    val text = if (refreshing) "正在刷新" else {
        if (state.distanceFraction>=1f) "松开刷新" else "下拉刷新"
    }
    Row(
        horizontalArrangement = Arrangement.spacedBy(15.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        Image(
            painter = rememberLottiePainter(
                composition = composition.value,
                progress = { progressAnim.progress }
            ),
            contentDescription = "刷新动画",
            modifier = Modifier.size(size)
        )
        Text(
            text = text,
            color = AppTheme.colors.onSurface,
            style = AppTheme.typography.bodyLarge
        )
    }

}


/**
 * By default the indicator is LottieIndicator, given the same refreshing flag that drives the
 * modifier.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun RefreshBox(
    refreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    state: PullToRefreshState = rememberPullToRefreshState(),
    refreshThreshold: Dp = PullToRefreshDefaults.PositionalThreshold,
    indicator: @Composable BoxScope.(PullToRefreshState) -> Unit = { LottieIndicator(it, refreshing) },
    content: @Composable BoxScope.() -> Unit
) {
    val density = LocalDensity.current
    // Remembered so the Dp-to-pixel conversion runs again only when density or threshold changes.
    val thresholdPx =
        remember(density, refreshThreshold) {
            with(density) { refreshThreshold.toPx() }
        }
    // For example, with an 80px threshold and fraction 0.5, indicatorOffset is 40 and paddingValue
    // is -40. The threshold-high band sits at -80 when not pulled and reaches 0 at fraction 1.
    val indicatorOffset = (state.distanceFraction * thresholdPx).toInt()
    val paddingValue = (indicatorOffset - thresholdPx).toInt()

    // 指示器随下拉距离从顶部滑入，内容同步下移
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .clipToBounds()
            .pullToRefresh(
                isRefreshing = refreshing,
                enabled = enabled,
                state = state,
                threshold = refreshThreshold,
                onRefresh = onRefresh
            )
    ) {
        // The indicator band is exactly one threshold tall, so its shifted position keeps it just
        // above the content. The outer clip hides the band until it is pulled into view.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(refreshThreshold)
                .offset { IntOffset(0, paddingValue) },
            contentAlignment = Alignment.Center
        ) {
            indicator(state)
        }
        // The content moves down by the same pixels as the indicator, so the two stay joined.
        Box(
            modifier = Modifier.offset { IntOffset(0, indicatorOffset) },

            contentAlignment = Alignment.TopStart
        ) { content() }
    }
}
