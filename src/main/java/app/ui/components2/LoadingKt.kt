/*
 * Shows looping Lottie loading animations. Each composable reads a JSON animation from bundled
 * resources, decodes it to a string and builds a composition that is remembered across
 * recompositions. It then draws that composition through a painter in an Image sized square to the
 * given size, 40 dp by default.
 */
package app.ui.components2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.github.alexzhirkevich.compottie.LottieCompositionSpec
import io.github.alexzhirkevich.compottie.rememberLottieComposition
import io.github.alexzhirkevich.compottie.rememberLottiePainter
import app.generated.resources.Res

@Composable
fun DefaultLoading(size: Dp = 40.dp) {
    // Every caller of DefaultLoading gets the double-ball animation, so changing the app-wide
    // spinner means changing only this call.
    DoubleBallLoading(size)
}

@Composable
fun DoubleBallLoading(size: Dp = 40.dp) {
    val com = rememberLottieComposition {
        LottieCompositionSpec.JsonString(
            Res.readBytes("files/loader.json")
                .decodeToString()
        )
    }
    // Int.MAX_VALUE iterations keep the animation repeating for as long as it stays on screen.
    Image(
        rememberLottiePainter(composition = com.value, isPlaying = true, iterations = Int.MAX_VALUE),
        contentDescription = "loading animation",
        modifier = Modifier.size(size)
    )
}

@Composable
fun RoundLoading(animate: Boolean = true, size: Dp = 40.dp) {
    // Unlike the other loaders, playback follows animate, so a caller can show this animation
    // stopped by passing false.
    val com = rememberLottieComposition {
        LottieCompositionSpec.JsonString(
            Res.readBytes("files/round.json")
                .decodeToString()
        )
    }
    Image(
        rememberLottiePainter(composition = com.value, iterations = Int.MAX_VALUE, isPlaying = animate),
        contentDescription = "loading animation",
        modifier = Modifier.size(size)
    )
}

@Composable
fun TiktokLoading(size: Dp = 40.dp) {
    val com = rememberLottieComposition {
        LottieCompositionSpec.JsonString(
            Res.readBytes("files/tiktok_loader.json")
                .decodeToString()
        )
    }
    Image(
        rememberLottiePainter(composition = com.value, isPlaying = true, iterations = Int.MAX_VALUE),
        contentDescription = "loading animation",
        modifier = Modifier.size(size)
    )
}
