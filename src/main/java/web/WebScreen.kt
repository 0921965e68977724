package web

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.components2.AppScaffold
import app.ui.components2.TitleBar

/** The web page of AppRoute.Web: the title bar over a WebView showing [url]; back leaves. */
@Composable
fun WebScreen(url: String, title: String, onBack: () -> Unit) {
    // The scaffold padding keeps the WebView below the title bar.
    AppScaffold(topBar = { TitleBar(title = title, onBack = onBack) }) { padding ->
        AndroidView(
            factory = { context ->
                // Links open inside the page rather than in another app.
                WebView(context).apply {
                    settings.javaScriptEnabled = true
                    webViewClient = WebViewClient()
                    // factory runs once per view, so a later change of url does not reload the
                    // page.
                    loadUrl(url)
                }
            },
            modifier = Modifier.fillMaxSize().padding(padding),
        )
    }
}
