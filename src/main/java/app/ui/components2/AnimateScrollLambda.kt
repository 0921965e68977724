/*
 * Animates the controller's scroll state to a pixel offset over its configured duration, easing
 * fast-out-slow-in.
 */
package app.ui.components2

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

internal suspend fun SmoothScrollController.animateScrollLambda(v: Int) {
    scrollState.animateScrollTo(v, animationSpec = tween(durationMillis = durationMillis, easing = FastOutSlowInEasing))
}
