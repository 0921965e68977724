// Stand-in for io.github.alexzhirkevich:compottie (Lottie for Compose), which no registry here
// serves for Android. Written from the app's calls only: it reads the animation's size and length
// from the JSON and draws one solid shape whose sweep follows the progress.
package io.github.alexzhirkevich.compottie

import androidx.compose.animation.core.withInfiniteAnimationFrameNanos
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.float
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object Compottie {
    const val IterateForever = Int.MAX_VALUE
}

class LottieComposition(val width: Float, val height: Float, val durationMillis: Float)

fun interface LottieCompositionSpec {
    fun load(): LottieComposition

    companion object {
        fun JsonString(jsonString: String) = LottieCompositionSpec {
            val json = Json.parseToJsonElement(jsonString).jsonObject
            fun num(key: String) = json.getValue(key).jsonPrimitive.float
            LottieComposition(num("w"), num("h"), (num("op") - num("ip")) / num("fr") * 1000f)
        }
    }
}

@Composable
fun rememberLottieComposition(spec: suspend () -> LottieCompositionSpec): State<LottieComposition?> {
    val result = remember { mutableStateOf<LottieComposition?>(null) }
    LaunchedEffect(Unit) { result.value = spec().load() }
    return result
}

class LottieAnimatable {
    var progress by mutableFloatStateOf(0f)
        private set

    /**
     * Only the progress is taken here; the composition and iteration arguments are ignored, while
     * the library also moves to the given iteration.
     */
    suspend fun snapTo(composition: LottieComposition?, progress: Float = this.progress, iteration: Int = 1) {
        this.progress = progress
    }

    suspend fun animate(composition: LottieComposition?, iterations: Int = 1) {
        val duration = composition?.durationMillis?.takeIf { it > 0f } ?: return
        val forever = iterations == Compottie.IterateForever
        var start = -1L
        while (true) {
            val now = if (forever) withInfiniteAnimationFrameNanos { it } else withFrameNanos { it }
            if (start < 0) start = now
            val played = (now - start) / 1_000_000f / duration
            if (!forever && played >= iterations) {
                progress = 1f
                return
            }
            progress = played % 1f
        }
    }
}

@Composable
fun rememberLottieAnimatable(): LottieAnimatable = remember { LottieAnimatable() }

@Composable
fun rememberLottiePainter(
    composition: LottieComposition?,
    isPlaying: Boolean = true,
    iterations: Int = 1,
    progress: (() -> Float)? = null,
): Painter {
    val animatable = rememberLottieAnimatable()
    if (progress == null) {
        LaunchedEffect(composition, isPlaying, iterations) {
            if (isPlaying) animatable.animate(composition, iterations)
        }
    }
    return remember(composition, progress) { LottiePainter(composition, progress ?: { animatable.progress }) }
}

private class LottiePainter(val composition: LottieComposition?, val progress: () -> Float) : Painter() {
    override val intrinsicSize: Size
        get() = composition?.let { Size(it.width, it.height) } ?: Size.Unspecified

    override fun DrawScope.onDraw() {
        if (composition == null) return
        drawArc(Color(0xFFE0245E), -90f, 30f + 330f * progress().coerceIn(0f, 1f), useCenter = true)
    }
}
