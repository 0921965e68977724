/*
 * Holds an optional history entry with its display mode, an optional image, and a color defaulting
 * to black at 0.8 alpha.
 */
package theater

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import com.selvovel.playlet.data.database.entity.HistoryEntity

data class HistoryState(
    val history: HistoryEntity? = null,
    val displayMode: DisplayMode = DisplayMode.HIDDEN,

    val image: ImageBitmap? = null,
    val color: Color = Color.Black.copy(alpha = 0.8f),
)
