/*
 * Wraps one argument and an integer selector in a zero-argument function. Calling it casts the
 * argument to the type that the selector's branch expects, runs that branch and returns its
 * result. Selectors 0 through 27 each have their own branch, and any other value, negatives
 * included, falls to the last branch. A selector that does not match the argument's runtime type
 * fails with ClassCastException when invoked, not when constructed. Some branches return plain
 * values, such as a download progress, a grid index or a page flag, while selector 22 starts a
 * coroutine and returns Unit.
 */
package app.ui.drawable

import androidx.activity.result.ActivityResultCallerLauncher
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.internal.NavDestinationImpl
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.coroutines.PassthroughConnectionPool
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import app.update.DownloadState
import app.history.DeleteAndEmitLambda
import coil3.ImageLoader
import coil3.decode.BitmapFactoryDecoder
import coil3.network.NetworkFetcher
import coil3.network.ktor3.KtorNetworkFetcher
import com.google.accompanist.drawablepainter.DrawablePainter
import com.selvovel.playlet.presentation.screen.history.HistoryViewModel
import io.github.alexzhirkevich.compottie.internal.animation.AnimatedGradient
import io.github.alexzhirkevich.compottie.internal.animation.ExpressionProperty
import io.github.alexzhirkevich.compottie.internal.layers.PrecompositionLayer
import io.github.alexzhirkevich.compottie.internal.layers.`PrecompositionLayer$composition$1`
import io.github.alexzhirkevich.keight.JSRuntime
import io.ktor.client.HttpClient
import io.ktor.http.parsing.ParserDslKt
import java.security.cert.X509Certificate
import java.util.concurrent.Callable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import okhttp3.Handshake

/** Deferred action over [arg]; [selector] picks which action runs on [invoke]. */
class SwitchInvoker(val arg: Any?, val selector: Int) : () -> Any? {
  /**
   * The branch is chosen on every call and nothing is cached, so repeated calls repeat the work.
   */
  override fun invoke(): Any? = when (selector) {
    // Builds a new DrawablePainterCallback on each call rather than reusing one.
    0 -> DrawablePainterCallback(arg as DrawablePainter)
    1 -> ActivityResultCallerLauncher.a(arg as ActivityResultCallerLauncher)
    2 -> LazyStaggeredGridItemProviderKt.a(arg as State<*>)
    3 -> TextAnnotatedStringNode.d(arg as TextAnnotatedStringNode)
    4 -> TextStringSimpleNode.a(arg as TextStringSimpleNode)
    5 -> SnapshotStateObserver.b(arg as SnapshotStateObserver)
    6 -> NavBackStackEntry.a(arg as NavBackStackEntry)
    // Unlike most branches, this one takes a String argument.
    7 -> NavDestinationImpl.b(arg as String)
    // Selectors 8 and 9 both call into RoomDatabase but expect different argument types, a
    // Runnable and a Callable.
    8 -> RoomDatabase.d(arg as Runnable)
    9 -> RoomDatabase.b(arg as Callable<*>)
    10 -> SharedSQLiteStatement.a(arg as SharedSQLiteStatement)
    11 -> PassthroughConnectionPool.e(arg as PassthroughConnectionPool)
    12 -> SavedStateRegistryController.Companion.a(arg as SavedStateRegistryOwner)
    13 -> FrameworkSQLiteOpenHelper.e(arg as FrameworkSQLiteOpenHelper)
    // Any DownloadState other than Downloading throws here.
    14 -> (arg as DownloadState.Downloading).progress
    15 -> ImageLoader.Builder.g(arg as ImageLoader.Builder)
    16 -> ImageLoader.Builder.d(arg as CoroutineContext)
    17 -> BitmapFactoryDecoder.a(arg as BitmapFactoryDecoder)
    18 -> NetworkFetcher.Factory.b(arg as ImageLoader)
    19 -> KtorNetworkFetcher.c(arg as HttpClient)
    // Adds 6 to the first visible grid index; for example, index 4 yields 10.
    20 -> (arg as LazyGridState).firstVisibleItemIndex + 6
    // True once the pager is off page 0; for example, currentPage 2 gives true.
    21 -> (arg as PagerState).currentPage != 0
    22 -> {
      val viewModel = arg as HistoryViewModel
      // Invoke returns as soon as the coroutine is launched, before DeleteAndEmitLambda finishes,
      // and the work is cancelled along with the view model's scope.
      viewModel.viewModelScope.launch(block = DeleteAndEmitLambda(viewModel, null))
      // Returns Unit explicitly so the branch yields Unit rather than the Job from launch.
      Unit
    }
    23 -> ParserDslKt.a(arg as Function1<*, *>)
    // Each certificate is cast to X509Certificate, so a certificate of another type throws, and an
    // empty peer list yields an empty list.
    24 -> (arg as Handshake).peerCertificates.map { it as X509Certificate }
    25 -> AnimatedGradient.b(arg as AnimatedGradient)
    26 -> ExpressionProperty.a(arg as ExpressionProperty)
    27 -> `PrecompositionLayer$composition$1`.a(arg as PrecompositionLayer)
    else -> JSRuntime.a(arg as JSRuntime)
  }
}
