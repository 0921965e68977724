package app.ui.callbacks

import android.content.Intent
import com.selvovel.playlet.activity.MainActivity
import com.selvovel.playlet.activity.SettingActivity
import com.selvovel.playlet.navigation.AppNavController
import com.selvovel.playlet.navigation.AppRoute

// One class serves several menu entries of the main screen; kind picks the screen to open
class MainMenuLambda(private val context: MainActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Every unknown kind opens the history screen rather than failing. Settings has its own
        // activity; the other screens open as routes of SingleActivity.
        when (kind) {
            0 -> context.startActivity(Intent(context, SettingActivity::class.java))
            1 -> AppNavController(context).navigate(AppRoute.Login)
            2 -> AppNavController(context).navigate(AppRoute.About)
            // Kind 3 opens the personal screen; kind 4 or any higher value falls through to
            // history.
            3 -> AppNavController(context).navigate(AppRoute.Personal)
            else -> AppNavController(context).navigate(AppRoute.History)
        }
    }
}
