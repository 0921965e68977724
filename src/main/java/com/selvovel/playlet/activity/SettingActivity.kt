/*
 * Hosts the settings screen in the app theme, with a status bar styled for a light background.
 * Back closes this activity, and a request to open a page goes through AppNavController as a Web
 * route.
 */
package com.selvovel.playlet.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.setting.SettingScreen
import com.selvovel.playlet.navigation.AppNavController
import com.selvovel.playlet.navigation.AppRoute
import statusbar.setStatusBarStyle
import theme.AppTheme

class SettingActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBarStyle(isDarkBackground = false)

        // The screen's callback passes the title first, but AppRoute.Web takes the url first, so
        // the lambda swaps the two.
        setContent {
            AppTheme {
                // The agreements open as SingleActivity's Web route.
                SettingScreen(
                    onBack = ::finish,
                    onToWeb = { title, url -> AppNavController(this).navigate(AppRoute.Web(url, title)) }
                )
            }
        }
    }
}
