/*
 * Lets one class stand in for thirty different one-argument lambdas, each capturing two values.
 * The selector fixed at construction picks the branch, and invoke casts capture1, capture2 and p1
 * to that branch's types, forwards them to a static helper and returns its result. Selectors 0 to
 * 28 have their own branches, and every other value, negatives included, writes a list through
 * HistoryDao_Impl.writeAll. Branches 17, 21, 27 and 28 do their work inline. A capture of the
 * wrong type throws only when invoke runs, not when the instance is built.
 */
package androidx.compose.animation.core

import android.os.Bundle
import android.os.Parcel
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.contextmenu.ContextMenuArea_androidKt
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.changelist.Operations
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt
import androidx.compose.runtime.snapshots.`SnapshotStateList$Companion$CREATOR$1`
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceRequestCache
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.NavHostKt
import androidx.savedstate.serialization.SavedStateConfiguration
import androidx.sqlite.SQLiteConnection
import com.bytedance.sdk.djx.IDJXWidget
import com.selvovel.playlet.activity.detail.DetailActivity
import com.selvovel.playlet.activity.detail.`DetailActivity$PlayerContent$lambda$0$0$$inlined$onDispose$1`
import com.selvovel.playlet.data.database.dao.HistoryDao_Impl
import app.me.history.HistoryItemsBlock
import app.me.history.ListItemMapper
import app.me.history.NullMapper
import io.ktor.client.plugins.auth.providers.BearerAuthProvider
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.websocket.BuildersKt
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HeaderValueParam
import io.ktor.http.HeadersBuilder
import io.ktor.http.auth.HeaderValueEncoding
import io.ktor.http.auth.HttpAuthHeader
import io.ktor.network.sockets.CIOReaderKt
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import java.util.concurrent.CompletableFuture
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.future.FutureKt
import kotlinx.serialization.KSerializer
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.mp.KoinPlatform
import tracker.TrackerEvent
import app.dialog.BottomSheetDialogState
import sync.ClosableCallback
import sync.SyncLock

/** Single-argument lambda with two captured values; [selector] picks the target function. */
class TransitionSwitchLambda(
    @JvmField val selector: Int,
    @JvmField val capture1: Any?,
    @JvmField val capture2: Any?
) : Function1<Any?, Any?> {

    /**
     * Casts marked nullable let null through to the helper, while unmarked ones fail on null, such
     * as p1 in branch 3 or capture2 in branch 15.
     */
    override fun invoke(p1: Any?): Any? {
        return when (this.selector) {
            // Branches 0, 2, 3, 4, 5, 15 and 16 all take a DisposableEffectScope as p1, so
            // instances with those selectors fit where a disposable-effect block is expected.
            0 -> InfiniteTransitionKt.a(
                capture1 as InfiniteTransition?,
                capture2 as InfiniteTransition.TransitionAnimationState<*, *>?,
                p1 as DisposableEffectScope?
            )

            1 -> SuspendAnimationKt.f(
                capture1 as Function2<*, *, *>?,
                capture2 as TwoWayConverter<*, *>?,
                p1 as AnimationScope<*, *>?
            )

            2 -> Transition.d(
                capture1 as CoroutineScope?,
                capture2 as Transition<*>?,
                p1 as DisposableEffectScope?
            )

            3 -> TransitionKt.b(
                capture1 as Transition<*>?,
                capture2 as Transition<*>?,
                p1 as DisposableEffectScope
            )

            4 -> TransitionKt.a(
                capture1 as Transition<*>?,
                capture2 as Transition.DeferredAnimation<*, *>?,
                p1 as DisposableEffectScope?
            )

            5 -> TransitionKt.e(
                capture1 as Transition<*>?,
                capture2 as Transition.TransitionAnimationState<*, *>?,
                p1 as DisposableEffectScope?
            )

            6 -> ContextMenuArea_androidKt.d(
                capture1 as Function0<*>?,
                capture2 as ContextMenuState?,
                p1 as Offset
            )

            // capture2 and p1 are both Throwables, but only p1 must be non-null.
            7 -> Recomposer.c(
                capture1 as Recomposer?,
                capture2 as Throwable?,
                p1 as Throwable
            )

            // Branches 8 and 9 pass p1 uncast, so any value, null included, reaches the helper.
            8 -> Recomposer.f(
                capture1 as ControlledComposition?,
                capture2 as MutableScatterSet<*>?,
                p1
            )

            9 -> Operations.a(
                capture1 as Operations,
                capture2 as String,
                p1
            )

            // Both captures and p1 are non-null casts here; p1 must be a boxed Int.
            10 -> `SnapshotStateList$Companion$CREATOR$1`.a(capture1 as Parcel, capture2 as ClassLoader, p1 as Int)
            // Branches 11 and 12 both capture a TypefaceRequest; 11 expects a function as p1 and
            // 12 a TypefaceResult.
            11 -> FontFamilyResolverImpl.a(
                capture1 as FontFamilyResolverImpl?,
                capture2 as TypefaceRequest?,
                p1 as Function1<*, *>?
            )

            12 -> TypefaceRequestCache.a(
                capture1 as TypefaceRequestCache?,
                capture2 as TypefaceRequest?,
                p1 as TypefaceResult?
            )

            // capture1 and p1 are both EditCommands and both may be null.
            13 -> EditProcessor.a(
                capture1 as EditCommand?,
                capture2 as EditProcessor?,
                p1 as EditCommand?
            )

            14 -> NavController.c(
                capture1 as NavDestination?,
                capture2 as NavController?,
                p1 as NavOptionsBuilder?
            )

            15 -> NavHostKt.r(
                capture1 as State<*>?,
                capture2 as ComposeNavigator,
                p1 as DisposableEffectScope?
            )

            16 -> NavHostKt.x(
                capture1 as NavHostController?,
                capture2 as LifecycleOwner?,
                p1 as DisposableEffectScope?
            )

            // p1 is ignored. Closing under the lock keeps it from running at the same time as
            // other code synchronized on the same SyncLock, and the branch returns Unit.
            17 -> {
                val lock = capture1 as SyncLock
                val callback = capture2 as ClosableCallback
                synchronized(lock) {
                    callback.close()
                }
                Unit
            }

            // capture1 must be a non-null Level; the list may be null, and p1 must be a
            // KoinApplication.
            18 -> KoinPlatform.a(capture1 as Level, capture2 as List<*>?, p1 as KoinApplication)
            19 -> HttpAuthHeader.Parameterized.a(
                capture1 as HttpAuthHeader.Parameterized?,
                capture2 as HeaderValueEncoding?,
                p1 as HeaderValueParam?
            )

            20 -> SerializableSaverKt.a(
                capture1 as KSerializer<*>?,
                capture2 as SavedStateConfiguration?,
                p1 as Bundle?
            )

            21 -> {
                val items = capture1 as List<*>
                val onItemClick = capture2 as Function1<*, *>
                val scope = p1 as LazyListScope
                // The content-type mapper gets the same items list as the row content, so both
                // resolve an entry by the same index.
                val contentType = NullMapper.INSTANCE
                // One row entry per list element, no keys.
                scope.items(
                    items.size,
                    null,
                    ListItemMapper(contentType, items),
                    composableLambdaInstance(802480018, true, HistoryItemsBlock(items, onItemClick))
                            as @Composable LazyItemScope.(Int) -> Unit
                )
                Unit
            }

            // p1 must be a non-null HeadersBuilder; the tokens and request builder may be null.
            22 -> BearerAuthProvider.a(
                capture1 as BearerTokens?,
                capture2 as HttpRequestBuilder?,
                p1 as HeadersBuilder
            )

            23 -> BuildersKt.m(
                capture1 as Int?,
                capture2 as Function1<*, *>?,
                p1 as HttpRequestBuilder
            )

            // All three are nullable: an IntRef, the channel to read from, and the buffer passed
            // as p1.
            24 -> CIOReaderKt.a(
                capture1 as Ref.IntRef?,
                capture2 as ReadableByteChannel?,
                p1 as ByteBuffer?
            )

            25 -> HandlerContext.g(
                capture1 as HandlerContext?,
                capture2 as androidx.core.content.res.a_2?,
                p1 as Throwable?
            )

            // The Deferred must be non-null, while the future and the Throwable may be null.
            26 -> FutureKt.b(
                capture1 as CompletableFuture<*>?,
                capture2 as Deferred<*>,
                p1 as Throwable?
            )

            27 -> {
                val activity = capture1 as DetailActivity
                val sheetDialogState = capture2 as BottomSheetDialogState
                val index = p1 as Int
                // If no drama widget exists, only the view model and the sheet are updated.
                val widget: IDJXWidget? = activity.dramaWidget
                if (widget != null) {
                    widget.setCurrentDramaIndex(index)
                }
                // Runs whether or not a widget exists, always with false as the second argument.
                activity.viewModel.selectEpisode(index, false)
                // The sheet is hidden only after both the widget and the view model have taken the
                // new index.
                sheetDialogState.state.moveTo(TrackerEvent.HIDDEN)
                Unit
            }

            28 -> {
                val activity = capture1 as DetailActivity
                val onDispose = capture2 as Function0<Unit>
                // The callback is stored on the activity first. The dispose object built from the
                // same activity and callback is returned instead of Unit.
                activity.disposeCallback = onDispose
                `DetailActivity$PlayerContent$lambda$0$0$$inlined$onDispose$1`(activity, onDispose)
            }

            else -> HistoryDao_Impl.writeAll(capture1 as HistoryDao_Impl, capture2 as List<*>, p1 as SQLiteConnection)
        }
    }
}
