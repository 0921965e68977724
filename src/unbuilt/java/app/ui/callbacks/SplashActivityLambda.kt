package app.ui.callbacks

import androidx.compose.runtime.Composer
import com.selvovel.playlet.activity.SplashActivity
import com.selvovel.playlet.activity.WebActivity

// One class serves several callbacks of the activity; kind picks which one runs
class SplashActivityLambda(private val activity: SplashActivity, private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            // Here kind 0 opens the web page, and every other kind renders the app content.
            0 -> {
                val url = p1 as String
                val title = p2 as String
                WebActivity.start(activity, url, title)
            }
            else -> SplashActivity.appContent(activity, p1 as Composer, p2 as Int)
        }
    }
}
