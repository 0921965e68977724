/*
 * Each d_2 is a two-argument function object whose selector, fixed when it is built, picks one of
 * many unrelated operations. Invoke casts both arguments to the types that branch expects and
 * forwards them, so passing the wrong types throws ClassCastException. Most branches only
 * delegate. Selectors 27 and 28 do their work inline, on coroutine context elements, and the class
 * keeps no state besides the selector.
 */
package androidx.compose.ui.text

import app.about.AboutScreenComposables
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextMotion
import com.selvovel.playlet.data.database.AppDatabase
import com.selvovel.playlet.data.database.getFavoriteDao
import coroutines.CombinedContext
import coroutines.ContinuationHook
import coroutines.DefaultContextKey
import coroutines.EmptyContext
import coroutines.KeyedContext
import io.github.alexzhirkevich.compottie.a
import io.github.alexzhirkevich.compottie.internal.AnimationState
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpRetryModifyRequestContext
import io.ktor.client.plugins.websocket.o
import io.ktor.client.plugins.websocket.p
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.cio.ConnectionOptions
import io.ktor.http.cio.internals.AsciiCharTree
import io.ktor.http.cio.a as parserA
import io.ktor.http.cio.b as parserB
import io.ktor.http.cio.internals.a as charsA
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.c
import kotlinx.coroutines.b as contextB
import kotlinx.coroutines.debug.internal.ConcurrentWeakMap
import kotlinx.coroutines.flow.internal.SafeCollector
import log.DebugLog
import message.MessageDuration
import org.koin.androidx.fragment.koin.b as koinB
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import privacy.PrivacyComposables
import app.setting.SettingScreenComposables

class d_2(
    val selector: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any selector outside 0 to 28, negatives included, falls through to the else branch,
        // which requires p1 to be a Koin Scope.
        return when (selector) {
            0 -> L(p1 as SaverScope, p2 as TextLinkStyles)
            1 -> d(p1 as SaverScope, p2 as PlatformParagraphStyle)
            2 -> b(p1 as SaverScope, p2 as LineBreak)
            3 -> f(p1 as SaverScope, p2 as TextMotion)
            4 -> TextFieldValue.a(p1 as SaverScope, p2 as TextFieldValue)
            5 -> koinB(p1 as Scope, p2 as ParametersHolder)
            6 -> AboutScreenComposables.AboutVersionContent(p1 as Composer, p2 as Int)
            7 -> a(p1 as CoroutineContext, p2 as AnimationState)
            8 -> HttpRequestRetryConfig.g(p1 as HttpRetryModifyRequestContext, p2 as HttpRequestBuilder)
            9 -> o(p1 as URLBuilder, p2 as URLBuilder)
            10 -> p(p1 as URLBuilder, p2 as URLBuilder)
            11 -> ConnectionOptions.b(p1 as Pair<*, *>, p2 as Int)
            // Selectors 11 and 12 call the same name, ConnectionOptions.b, and the cast on p1
            // alone decides which overload runs, so changing either cast changes the target.
            12 -> ConnectionOptions.b(p1 as Char, p2 as Int)
            13 -> ConnectionOptions.a(p1 as Char, p2 as Int)
            14 -> parserA(p1 as Char, p2 as Int)
            15 -> parserB(p1 as Char, p2 as Int)
            16 -> AsciiCharTree.b(p1 as CharSequence, p2 as Int)
            17 -> charsA(p1 as HttpMethod, p2 as Int)
            18 -> c(p1 as Boolean, p2 as KeyedContext)
            19 -> contextB(p1 as CoroutineContext, p2 as KeyedContext)
            // Selectors 20 and 21 forward both arguments uncast, so any values reach
            // ConcurrentWeakMap unchecked.
            20 -> ConcurrentWeakMap.a(p1, p2)
            21 -> ConcurrentWeakMap.c(p1, p2)
            22 -> SafeCollector.a(p1 as Int, p2 as KeyedContext)
            23 -> SettingScreenComposables.logoutWarningContent(p1 as Composer, p2 as Int)
            24 -> PrivacyComposables.privacyContent(p1 as Composer, p2 as Int)
            25 -> {
                // Selectors 25 and 26 run identical bodies that show the same message with the
                // same duration and extra arguments, then return Unit.
                DebugLog.show(
                    "\u521d\u59cb\u5316\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u542f\u52a8",
                    MessageDuration.Long,
                    null,
                    4
                )
                Unit
            }
            26 -> {
                DebugLog.show(
                    "\u521d\u59cb\u5316\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u542f\u52a8",
                    MessageDuration.Long,
                    null,
                    4
                )
                Unit
            }
            27 -> {
                // Acts as a fold step that joins elements with a comma: "" and A gives "A", then
                // "A" and B gives "A, B".
                val s = p1 as String
                val element = p2 as KeyedContext
                if (s.isEmpty()) element.toString()
                else "$s, $element"
            }
            28 -> {
                val context = p1 as CoroutineContext
                val element = p2 as KeyedContext
                // Removing the element's key first makes an element replace any existing one with
                // the same key instead of appearing twice; if nothing else is left, the element
                // alone is the result.
                val minusKey = context.minusKey(element.key)
                if (minusKey === EmptyContext) element
                else {
                    // Keep the interceptor as the last element of the combined context
                    val interceptor = minusKey[DefaultContextKey] as ContinuationHook?
                    if (interceptor == null) CombinedContext(minusKey, element)
                    else {
                        // The interceptor is removed and added back as the outermost entry. For
                        // example, context (X, I) plus Y gives left X and the result ((X, Y), I),
                        // while context (I) plus Y leaves EmptyContext and gives (Y, I).
                        val left = minusKey.minusKey(DefaultContextKey)
                        if (left === EmptyContext) CombinedContext(element, interceptor)
                        else CombinedContext(CombinedContext(left, element), interceptor)
                    }
                }
            }
            else -> {
                val scope = p1 as Scope
                // Koin's get throws if the scope cannot resolve an AppDatabase, so this branch
                // fails rather than returning null.
                getFavoriteDao(scope.get<AppDatabase>())
            }
        }
    }
}
