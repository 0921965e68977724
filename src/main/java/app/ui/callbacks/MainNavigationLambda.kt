/*
 * Routes the main screen's callbacks. Kind 2 opens SearchActivity with a string placeholder as an
 * intent extra. Every other kind, including unknown ones, casts its argument to DramaDetailParam
 * and navigates to the detail route.
 */
package app.ui.callbacks

import android.content.Intent
import com.selvovel.playlet.activity.MainActivity
import com.selvovel.playlet.activity.SearchActivity
import com.selvovel.playlet.navigation.AppNavController
import com.selvovel.playlet.navigation.AppRoute
import com.selvovel.playlet.presentation.screen.detail.DramaDetailParam

// One class serves several navigation callbacks of the main screen; kind picks which one runs
class MainNavigationLambda(private val context: MainActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // The argument's expected type depends on kind. A mismatched or null argument throws at
        // the cast, because the casts are to non-null types.
        when (kind) {
            0 -> {
                val param = p1 as DramaDetailParam
                AppNavController(context).navigate(AppRoute.Detail(param))
            }
            1 -> {
                val param = p1 as DramaDetailParam
                AppNavController(context).navigate(AppRoute.Detail(param))
            }
            // Only this branch starts another activity instead of navigating to a route.
            2 -> {
                val placeholder = p1 as String
                val intent = Intent(context, SearchActivity::class.java)
                intent.putExtra("extra_placeholder", placeholder)
                context.startActivity(intent)
            }
            3 -> {
                val param = p1 as DramaDetailParam
                AppNavController(context).navigate(AppRoute.Detail(param))
            }
            else -> {
                val param = p1 as DramaDetailParam
                AppNavController(context).navigate(AppRoute.Detail(param))
            }
        }
    }
}
