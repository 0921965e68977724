/*
 * Each g is a one-argument function object with two modes chosen by its public constructor. Mode 0
 * takes an AnimatedContentTransitionScope and passes it, with the stored navigation values, to d.
 * Mode 1 takes a Context and returns a configured WebView. It builds or obtains the view, restores
 * any saved page state, attaches the two clients, applies settings and dark mode, and finally
 * stores a WebViewWrapper in the page state.
 */
package androidx.navigation.compose

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.collection.MutableObjectFloatMap
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.toArgb
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import kotlinx.coroutines.CoroutineScope
import webview.PageChromeClient
import webview.PageViewClient
import webview.WebPageState
import webview.WebViewWrapper

/**
 * Field names only fit mode 1. In mode 0, layoutParams holds the float map, state the
 * ComposeNavigator, chromeClient the third block, client the State and scope the MutableState.
 */
class g private constructor(
    val selector: Int,
    val layoutParams: Any?,
    val state: Any?,
    val factory: Function1<*, *>?,
    val onCreated: Function1<*, *>,
    val chromeClient: Any?,
    val client: Any?,
    val scope: Any?
) : Function1<Any?, Any?> {

    /**
     * Builds mode 0, passing firstBlock as factory and secondBlock as onCreated.
     */
    constructor(
        floatMap: MutableObjectFloatMap<*>,
        composeNavigator: ComposeNavigator,
        firstBlock: Function1<*, *>,
        secondBlock: Function1<*, *>,
        thirdBlock: Function1<*, *>,
        state: State<*>,
        mutableState: MutableState<*>
    ) : this(0, floatMap, composeNavigator, firstBlock, secondBlock, thirdBlock, state, mutableState)

    /**
     * The suppression covers the unchecked casts of factory and onCreated to Context and WebView
     * function types in mode 1.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (selector) {
            0 -> {
                val floatMap = layoutParams as MutableObjectFloatMap<*>
                val composeNavigator = state as ComposeNavigator
                val thirdBlock = chromeClient as Function1<*, *>
                val currentState = client as State<*>
                val mutableState = scope as MutableState<*>
                val transitionScope = p1 as AnimatedContentTransitionScope<*>
                d(floatMap, composeNavigator, factory, onCreated, thirdBlock, currentState, mutableState, transitionScope)
            }
            else -> {
                val params = layoutParams as FrameLayout.LayoutParams
                val webState = state as WebPageState
                val pageChromeClient = chromeClient as PageChromeClient
                val pageViewClient = client as PageViewClient
                val coroutineScope = scope as CoroutineScope
                val context = p1 as Context

                // If factory is null or returns null, a plain WebView is created from the same
                // Context.
                val webView = (factory as Function1<Context, WebView?>?)?.invoke(context) ?: WebView(context)
                (onCreated as Function1<WebView, Any?>).invoke(webView)

                webView.layoutParams = params

                // Restore is skipped when there is no saved viewState, so a new page starts from
                // defaults.
                webState.viewState?.let { webView.restoreState(it) }

                // Attach the clients
                pageChromeClient.context = context
                webView.webChromeClient = pageChromeClient
                webView.webViewClient = pageViewClient

                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

                val settings = webView.settings
                val pageSettings = webState.settings
                // JavaScript is enabled no matter what the page settings say, while the user agent
                // and file-URL access come from them.
                settings.javaScriptEnabled = true
                settings.userAgentString = pageSettings.userAgent
                settings.allowFileAccessFromFileURLs = pageSettings.allowFileAccessFromFileURLs
                settings.allowUniversalAccessFromFileURLs = pageSettings.allowUniversalAccessFromFileURLs

                val androidSettings = webState.settings.androidSettings
                val sdk = Build.VERSION.SDK_INT
                // Each helper is reached only on devices at or above the API level in its check,
                // 26 or 33.
                if (sdk >= 26) okio.a_2.l(settings)
                if (sdk >= 33) androidx.core.text.util.b.f(settings)
                webView.setBackgroundColor(webState.settings.backgroundColor.toArgb())
                // These fixed values are applied after the page settings, so file access stays off
                // and text zoom stays at 100 however the page is configured.
                settings.allowFileAccess = false
                settings.textZoom = 100
                settings.useWideViewPort = false
                settings.standardFontFamily = "sans-serif"
                settings.defaultFontSize = 16
                settings.loadsImagesAutomatically = true
                // DOM storage is the only setting read from androidSettings here.
                settings.domStorageEnabled = androidSettings.domStorageEnabled
                settings.mediaPlaybackRequiresUserGesture = true

                // Dark mode
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    // The mask keeps only the night bits of uiMode, so force-dark is on only for
                    // UI_MODE_NIGHT_YES and off for any other value, including undefined.
                    val nightMode =
                        webView.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                    WebSettingsCompat.setForceDark(
                        webView.settings,
                        if (nightMode == Configuration.UI_MODE_NIGHT_YES) WebSettingsCompat.FORCE_DARK_ON else WebSettingsCompat.FORCE_DARK_OFF
                    )
                    if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                        // The strategy is set only when that separate feature is also supported,
                        // and only after force-dark itself was set.
                        WebSettingsCompat.setForceDarkStrategy(webView.settings, 1)
                    }
                }

                // Publishing the wrapper last means anyone observing wrapperState gets a fully
                // configured view.
                webState.wrapperState.value = WebViewWrapper(webView, coroutineScope)

                webView
            }
        }
    }

    /**
     * Builds mode 1. Its argument order differs from the field order: factory and onCreated come
     * first, but layoutParams and webState fill the first two fields.
     */
    constructor(
        factory: Function1<*, *>?,
        onCreated: Function1<*, *>,
        layoutParams: FrameLayout.LayoutParams,
        webState: WebPageState,
        chromeClient: PageChromeClient,
        client: PageViewClient,
        scope: CoroutineScope
    ) : this(1, layoutParams, webState, factory, onCreated, chromeClient, client, scope)
}
