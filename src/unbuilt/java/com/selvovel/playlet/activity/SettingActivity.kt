package com.selvovel.playlet.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.setting.SettingScreen
import statusbar.setStatusBarStyle
import theme.AppTheme

class SettingActivity : ComponentActivity() {
    companion object

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The status bar style is set before content, with dark icons for the light background.
        setStatusBarStyle(isDarkBackground = false)

        setContent {
            AppTheme {
                // The user agreement takes a caller-supplied title and URL, while privacy and
                // personal-info pages open fixed web pages through the passed context.
                SettingScreen(
                    onBack = ::finish,
                    onUserAgreement = { title, url -> WebActivity.start(this, title, url) },
                    onPrivacyPolicy = { context -> WebActivity.startPrivacyPolicy(context) },
                    onPersonalInfoCollect = { context -> WebActivity.startPersonalInfoCollect(context) }
                )
            }
        }
    }
}
