/*
 * Supplies a graphics-layer block that sets the layer's alpha from an Animatable's current value.
 */
package app.ui.components2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope

class AnimatedAlphaLayer(
	private val animatedAlpha: Animatable<Float, AnimationVector1D>, private val kind: Int
) : (GraphicsLayerScope) -> Unit {
	/**
	 * The value is read when the layer block runs, not when this object is built, so the alpha
	 * follows the animation.
	 */
	override fun invoke(scope: GraphicsLayerScope) {
		when (kind) {
			0 -> {
				scope.alpha = animatedAlpha.value
			}

			else -> {
				scope.alpha = animatedAlpha.value
			}
		}
	}
}
