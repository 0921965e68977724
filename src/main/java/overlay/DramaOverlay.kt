package overlay

import androidx.compose.runtime.Composable
import com.selvovel.ads.djx.models.DJXDrama

/**
 * The app's view laid over a drama player, for the drama it plays.
 */
typealias DramaOverlay = @Composable (DJXDrama) -> Unit
