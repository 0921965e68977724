/*
 * Draws a small cover label as bold white text on a colored box whose bottom-start corner alone is
 * rounded.
 */
package app.ui.components2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppTheme

/**
 * 封面标签
 * @param text 标签文本
 * @param color 标签背景颜色
 */
@Composable
fun CoverLabel(
    text: String = "",
    color: Color = Color.Red
) {
    // Clipping comes before background so the fill stays inside the rounded corner; the box wraps
    // the text, so empty text still leaves a padded colored box.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(bottomStart = 3.dp))
            .background(color),
        contentAlignment = Alignment.Center
    ) {
        // Padding is on the text inside the box, so the background extends 5dp past each side and
        // 2dp above and below; size, weight and color override the theme's label style.
        Text(
            modifier = Modifier.padding(horizontal = 5.dp, vertical = 2.dp),
            text = text,
            style = AppTheme.typography.label.copy(
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                color = Color.White
            )
        )
    }
}
