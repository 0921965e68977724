/*
 * Mutable web view settings starting transparent, with no URL, enabled, and a nested
 * WebViewSettings whose enabled flag is off.
 */
package app.webview

import androidx.compose.ui.graphics.Color

class WebViewSettings2 {
    var backgroundColor: Color = Color.Transparent
    var url: String? = null
    var loading: Boolean = false
    var failed: Boolean = false

    var enabled: Boolean = true
    val status: WebViewSettings = WebViewSettings().apply { enabled = false }
}
