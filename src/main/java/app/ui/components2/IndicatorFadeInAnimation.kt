/*
 * Fades the tab indicator in by driving the given Animatable from zero to one; callers read its
 * value as alpha.
 */
package app.ui.components2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween

internal suspend fun IndicatorFadeInAnimation(animatable: Animatable<Float, AnimationVector1D>) {
    // 先把值重置为 0，再用 500 毫秒动画到 1。
    animatable.snapTo(0f)
    // animateTo suspends until 1 is reached; if the calling effect is cancelled, the value stops
    // wherever the animation was.
    animatable.animateTo(
        targetValue = 1f,
        animationSpec = tween(
            durationMillis = 500,
            easing = LinearOutSlowInEasing
        )
    )
}
