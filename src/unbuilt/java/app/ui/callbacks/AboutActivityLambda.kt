/*
 * Dispatches the activity's two-argument callbacks. Kinds 0 and 1 render app or about content with
 * a Composer and an Int. Any other kind opens WebActivity with a URL and a title.
 */
package app.ui.callbacks

import androidx.compose.runtime.Composer
import com.selvovel.playlet.activity.AboutActivity
import com.selvovel.playlet.activity.WebActivity

// One class serves several callbacks of the activity; kind picks which one runs
class AboutActivityLambda(private val activity: AboutActivity, private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Arguments are cast per kind, so a wrong pairing throws ClassCastException.
        return when (kind) {
            0 -> AboutActivity.appContent(activity, p1 as Composer, p2 as Int)
            1 -> AboutActivity.aboutContent(activity, p1 as Composer, p2 as Int)
            else -> {
                val url = p1 as String
                val title = p2 as String
                WebActivity.start(activity, url, title)
            }
        }
    }
}
