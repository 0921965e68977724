package com.selvovel.playlet.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import search.SearchScreen
import statusbar.setStatusBarStyle
import theme.AppTheme

class SearchActivity : ComponentActivity() {
    companion object

    /**
     * A missing "query" extra becomes an empty string, so the search screen always gets a non-null
     * initial query.
     */
    private val query: String by lazy { intent.getStringExtra("query").orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBarStyle(isDarkBackground = false)

        setContent {
            AppTheme {
                // Picking a result opens playback by the item's id on top of this screen.
                SearchScreen(
                    initialQuery = query,
                    onBackClick = this::finish,
                    onVideoClick = { item -> DramaPlayActivity.start(this, item.id) }
                )
            }
        }
    }
}
