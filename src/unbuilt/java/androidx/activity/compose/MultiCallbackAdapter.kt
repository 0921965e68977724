/*
 * Wraps one captured object, target, so it can be passed wherever any of the listed listener,
 * factory or callback interfaces is expected. Each override casts target to the type its handler
 * needs and forwards its own arguments to a static helper together with it, returning whatever
 * that helper returns. Only onResult reads selector. Calling an override whose cast type target
 * does not have throws ClassCastException, so one instance in practice serves only the roles its
 * target fits.
 */
package androidx.activity.compose

import android.os.Bundle
import android.view.Surface
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.State
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewStartUpResult
import coil3.EventListener
import coil3.ImageLoader
import coil3.request.ImageRequest
import com.bytedance.sdk.djx.net.k3.Call
import com.bytedance.sdk.djx.net.k3.Request
import com.bytedance.sdk.djx.net.k3.sse.EventSource
import com.bytedance.sdk.djx.net.k3.sse.EventSourceListener
import com.bytedance.sdk.djx.net.k3.sse.EventSources
import com.ss.texturerender.VideoSurface
import com.ss.ttvideoengine.TTVideoEngineImpl
import com.ss.ttvideoengine.strategy.StrategyManager
import com.ss.ttvideoengine.strategy.preload.PreloadListener
import com.ss.ttvideoengine.strategy.preload.StrategyPreload
import delegates.ResultListener
import io.github.alexzhirkevich.compottie.dynamic.PropertyProvider
import io.github.alexzhirkevich.compottie.internal.AnimationState
import io.github.alexzhirkevich.compottie.internal.animation.AnimatedNumberKt

/** Adapts a single captured [target] to many callback interfaces. */
class MultiCallbackAdapter(
    @JvmField val target: Any?,
    @JvmField val selector: Int
) : ResultListener,
    InputConnectionCompat.OnCommitContentListener,
    VideoSurface.OnSetSurfaceListener,
    PropertyProvider<Any?>,
    WebViewCompat.WebViewStartUpCallback,
    okhttp3.EventListener.Factory,
    PreloadListener,
    ActivityResultCallback<Any?>,
    EventSource.Factory,
    EventListener.Factory {

    override fun onActivityResult(value: Any?) {
        // The nullable cast lets a null target reach the helper unchanged, but a non-null target
        // that is not a State throws.
        ActivityResultRegistryKt.a(target as State<*>?, value)
    }

    override fun onCommitContent(
        inputContentInfoCompat: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        return InputConnectionCompat.a(target as View?, inputContentInfoCompat, flags, opts)
    }

    override fun invoke(state: AnimationState, percentage: Any?): Any? {
        // percentage is cast to a non-null Float, so a null or non-Float value throws before the
        // helper runs, while target may still be null.
        return AnimatedNumberKt.a(target as PropertyProvider<*>?, state, percentage as Float)
    }

    override fun onResult(i: Int, str: String) {
        // Selector 7 treats target as a StrategyManager; any other value, including 0 or
        // negatives, treats it as a StrategyPreload. Both casts are non-null, so a null target
        // fails in either branch.
        when (this.selector) {
            7 -> StrategyManager.e(target as StrategyManager, i, str)
            else -> StrategyPreload.a(target as StrategyPreload, i, str)
        }
    }

    override fun onSetSurface(
        videoSurface: VideoSurface,
        surface: Surface?
    ): Int {
        // The helper's Int is returned unchanged as the listener's result.
        return TTVideoEngineImpl.g(target as TTVideoEngineImpl, videoSurface, surface)
    }

    override fun onSuccess(webViewStartUpResult: WebViewStartUpResult) {
        WebViewCompat.c(target as WebViewCompat.WebViewStartUpCallback, webViewStartUpResult)
    }

    override fun newEventSource(
        request: Request,
        eventSourceListener: EventSourceListener
    ): EventSource {
        // target is the Call.Factory handed to the helper along with the request and listener; the
        // cast allows null.
        return EventSources.a(target as Call.Factory, request, eventSourceListener)
    }

    override fun create(request: ImageRequest): EventListener {
        return ImageLoader.Builder.e(target as EventListener, request)
    }

    // The same captured listener is handed out for every call.
    override fun create(call: okhttp3.Call): okhttp3.EventListener {
        // No new listener is created, so any state held in it is shared by every call; a null
        // target fails this non-null cast.
        return target as okhttp3.EventListener
    }
}
