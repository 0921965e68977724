package app.ui.callbacks

import android.content.Intent
import com.selvovel.playlet.activity.AboutActivity
import com.selvovel.playlet.activity.HistoryActivity
import com.selvovel.playlet.activity.LoginActivity
import com.selvovel.playlet.activity.MainActivity
import com.selvovel.playlet.activity.PersonalActivity
import com.selvovel.playlet.activity.SettingActivity

// One class serves several menu entries of the main screen; kind picks the screen to open
class MainMenuLambda(private val context: MainActivity, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // Each branch returns Unit, the result of startActivity. Every unknown kind opens the
        // history screen rather than failing.
        return when (kind) {
            0 -> context.startActivity(Intent(context, SettingActivity::class.java))
            1 -> context.startActivity(Intent(context, LoginActivity::class.java))
            2 -> context.startActivity(Intent(context, AboutActivity::class.java))
            // Kind 3 opens the personal screen; kind 4 or any higher value falls through to
            // history.
            3 -> context.startActivity(Intent(context, PersonalActivity::class.java))
            else -> context.startActivity(Intent(context, HistoryActivity::class.java))
        }
    }
}
