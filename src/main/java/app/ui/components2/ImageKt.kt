/*
 * Two composables load an image from a string model with Coil's AsyncImage. Each crops the image
 * to fill its bounds and shows a placeholder drawable while it loads. The second one also clips
 * the image to a rounded shape.
 */
package app.ui.components2

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.generated.resources.Res
import theme.AppTheme
import coil3.compose.AsyncImage
import org.jetbrains.compose.resources.painterResource

@Composable
fun LoadImage(data: String?, modifier: Modifier = Modifier) {
    // A null data is passed straight through as the model, so null handling is left to Coil.
    AsyncImage(
        model = data,
        contentDescription = null,
        modifier = modifier,
        placeholder = painterResource(Res.drawable.placeholder), // 加载中占位
        contentScale = ContentScale.Crop
    )
}

@Composable
fun LoadRoundedImage(data: String?, modifier: Modifier = Modifier, cornerRadius: Dp = 0.dp) {
    // A radius of exactly 0.dp, which is the default, uses the theme's image shape rather than
    // square corners. Any other value, such as 8.dp, builds a RoundedCornerShape with that radius.
    val shape = if (cornerRadius == 0.dp) {
        AppTheme.shapes.image
    } else {
        RoundedCornerShape(cornerRadius)
    }
    val clipModifier = modifier.clip(shape)
    AsyncImage(
        model = data,
        contentDescription = null,
        modifier = clipModifier,
        placeholder = painterResource(Res.drawable.placeholder), // 加载中占位
        contentScale = ContentScale.Crop
    )
}
