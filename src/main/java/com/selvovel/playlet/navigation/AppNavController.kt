/*
 * Each navigation starts a new SingleActivity carrying the route, and pop finishes the hosting
 * activity, so the back stack is Android's own activity stack.
 */
package com.selvovel.playlet.navigation

import android.app.Activity
import android.content.Intent
import com.selvovel.playlet.activity.SingleActivity

class AppNavController(private val activity: Activity) {
    fun navigate(route: AppRoute) {
        val intent = Intent(activity, SingleActivity::class.java).putRoute(route)
        activity.startActivity(intent)
    }

    fun pop() = activity.finish()
}
