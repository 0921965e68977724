/*
 * Dispatches the activity's two-argument callbacks. Kind 0 renders setting content and kind 1
 * renders app content, each from a Composer and an Int. Other kinds start WebActivity with a URL
 * and a title.
 */
package app.ui.callbacks

import androidx.compose.runtime.Composer
import com.selvovel.playlet.activity.SettingActivity
import com.selvovel.playlet.activity.WebActivity

// One class serves several callbacks of the activity; kind picks which one runs
class SettingActivityLambda(private val activity: SettingActivity, private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Arguments are cast per kind, so a wrong pairing throws ClassCastException.
        return when (kind) {
            0 -> SettingActivity.settingContent(activity, p1 as Composer, p2 as Int)
            1 -> SettingActivity.appContent(activity, p1 as Composer, p2 as Int)
            else -> {
                val url = p1 as String
                val title = p2 as String
                WebActivity.start(activity, url, title)
            }
        }
    }
}
