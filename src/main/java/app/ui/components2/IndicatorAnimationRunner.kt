/*
 * Runs the indicator fade-in in its own coroutine scope and returns only once that animation has
 * finished or been cancelled.
 */
package app.ui.components2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

import kotlinx.coroutines.coroutineScope

suspend fun IndicatorAnimationRunner(animatable: Animatable<Float, AnimationVector1D>) {
    coroutineScope {
        IndicatorFadeInAnimation(animatable)
    }
}
