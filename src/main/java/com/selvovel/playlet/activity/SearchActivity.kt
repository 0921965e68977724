package com.selvovel.playlet.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.selvovel.playlet.navigation.AppNavController
import com.selvovel.playlet.navigation.AppRoute
import search.SearchScreen
import statusbar.setStatusBarStyle
import theme.AppTheme

class SearchActivity : ComponentActivity() {
    companion object

    /**
     * A missing "extra_placeholder" extra becomes an empty string, so the search screen always gets
     * a non-null placeholder.
     */
    private val placeholder: String by lazy { intent.getStringExtra("extra_placeholder").orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBarStyle(isDarkBackground = false)

        setContent {
            AppTheme {
                // Picking a result opens its detail on top of this screen.
                SearchScreen(
                    placeholder = placeholder,
                    onBack = this::finish,
                    onToDetail = { param -> AppNavController(this).navigate(AppRoute.Detail(param)) }
                )
            }
        }
    }
}
