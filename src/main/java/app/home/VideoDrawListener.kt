/*
 * Adapts draw listener callbacks to plain lambdas: each custom view is a ComposeView rendering the
 * given content with the drama id and index read from the callback map, while play and duration
 * events go to the two callbacks.
 */
package app.home

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener

class VideoDrawListener(
    private val onVideoDuration: (Int) -> Unit,
    private val onDurationChanged: (Long) -> Unit,
    private val content: @Composable (Long, Int) -> Unit
) : IDJXDrawListener() {

    override fun createCustomView(parentView: ViewGroup?, map: Map<String, Any>?): View? {
        if (map == null) return null
        // A missing key or another type gives 0, so an id boxed as Int rather than Long becomes 0.
        val dramaId = map["drama_id"] as? Long ?: 0L
        val index = map["index"] as? Int ?: 0
        return ComposeView(parentView!!.context).apply {
            setContent {
                content(dramaId, index)
            }
        }
    }

    override fun onDJXVideoPlay(data: MutableMap<String, Any>) {
        val videoDuration = data["video_duration"] as? Int ?: 0
        // Zero or missing durations are not reported.
        if (videoDuration > 0) {
            onVideoDuration(videoDuration)
        }
    }

    override fun onDurationChange(duration: Long) {
        onDurationChanged(duration)
    }
}
