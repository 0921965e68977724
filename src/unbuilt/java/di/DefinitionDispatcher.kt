/*
 * Acts as one shared body for Koin definitions, saved-state writers, serializer lookups and
 * composable content, picked by the integer given at construction. Kinds 0 to 6 build the
 * database, its DAOs, an EventBus, the HTTP client and ApiServiceImpl from a Koin Scope. Kinds 7
 * to 10 turn UI state into savable values, 11 and 12 look up serializers for a class and its type
 * arguments, and 13 to 25 forward to composable bodies, as does every other value. What each
 * argument means depends entirely on the kind, and each branch casts it without a check.
 */
package di

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp
import androidx.room.Room
import app.state.EventBus
import app.ui.components2.BottomBarComposables
import app.ui.components2.NavigationComposables
import app.ui.components2.SwitchComposableSingletons
import app.ui.components2.TopBarComposables
import app.dialog.LoadingDialogSingletons
import com.selvovel.playlet.data.database.AppDatabase
import com.selvovel.playlet.data.database.getHistoryDao
import com.selvovel.playlet.data.database.getLikeDao
import com.selvovel.playlet.data.database.getRoomDatabase
import com.selvovel.playlet.data.database.getSearchHistoryDao
import com.selvovel.playlet.data.network.ApiServiceImpl
import com.selvovel.playlet.data.network.getHttpClient
import io.ktor.client.HttpClient
import kotlin.reflect.KClass
import lambdas.PageScrollAction
import logging.WebLogger
import org.koin.core.scope.Scope
import pagination.HomeComposables
import pagination.PaginationDefaults
import pagination.SearchComposables
import serialization.builtins.SerializerExtensions
import serialization.modules.SerializerModules
import serialization.registry.ReflectionCache
import favoriteScreen.TypeListLambda
import sheet.SheetDetent
import webview.AndroidWebViewHandle
import webview.WebPageState

/** Koin definitions, state savers and composable bodies, chosen by [kind]. */
class DefinitionDispatcher(private val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * A wrong pairing of kind and arguments shows up as ClassCastException at the first cast,
     * since no branch tests types first.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (this.kind) {
            0 -> {
                return getSearchHistoryDao(
                    (first as Scope).get<AppDatabase>(
                        AppDatabase::class,
                        null,
                        null,
                    )
                )
            }
            1 -> {
                return getLikeDao(
                    (first as Scope).get<AppDatabase>(
                        AppDatabase::class,
                        null,
                        null,
                    )
                )
            }
            2 -> {
                return EventBus()
            }
            3 -> {
                // A new call to getHttpClient is made every time this kind runs; whether one
                // client is shared depends on that function and on the Koin registration.
                return getHttpClient()
            }
            4 -> {
                return ApiServiceImpl(
                    (first as Scope).get<HttpClient>(
                        HttpClient::class,
                        null,
                        null,
                    )
                )
            }
            5 -> {
                return getHistoryDao(
                    (first as Scope).get<AppDatabase>(
                        AppDatabase::class,
                        null,
                        null,
                    )
                )
            }
            6 -> {
                val scope = first as Scope
                // The resolved Context is reduced to its application context before use, so the
                // database path and builder rely on the process-wide context.
                val applicationContext = scope.get<Context>(Context::class, null, null)
                    .getApplicationContext()
                val absolutePath = applicationContext
                    .getDatabasePath("my_room.db")
                    .getAbsolutePath()
                return getRoomDatabase(
                    Room.databaseBuilder<AppDatabase>(
                        applicationContext,
                        absolutePath,
                        DatabaseFactory.instance,
                    )
                )
            }
            7 -> {
                // Only the current detent's identifier is kept, as a one-entry map under detent;
                // the first argument is unused.
                return mapOf("detent" to (second as SheetDetent).currentDetent.identifier)
            }
            8 -> {
                // Returns the incoming Dp unchanged, so the saved value is exactly the value
                // given.
                return second as Dp
            }
            9 -> {
                // Ignores both arguments and always yields zero dp.
                return Dp(0f)
            }
            10 -> {
                val state = second as WebPageState

                // Capture bundle from the current view; null when the view saved nothing
                var bundle: Bundle? = null
                // The handle is cast to AndroidWebViewHandle without a check, so any other handle
                // type throws ClassCastException here.
                val handle = state.webViewHandle.value
                if (handle != null) {
                    bundle = Bundle()
                    // WebView.saveState returns null when saving fails; the freshly made Bundle is
                    // then dropped so the map stores null rather than an empty bundle.
                    if ((handle as AndroidWebViewHandle).webView.saveState(bundle) == null) {
                        bundle = null
                    }
                }

                // The log entry is written before the map is built and receives the state together
                // with the bundle, which may be null.
                WebLogger.log(
                    PageScrollAction(27, state, bundle)
                )

                // All four keys are always present, though any value may be null; scrollOffset
                // reads the handle again and becomes a Pair of scrollX and scrollY, for example
                // (0, 480) for a page scrolled 480 pixels down, or null when there is no handle.
                return mapOf<String, Any?>(
                    "pagetitle" to state.pageTitleState.value,
                    "lastloaded" to state.lastLoadedState.value,
                    "bundle" to bundle,
                    "scrollOffset" to state.webViewHandle.value?.let { current ->
                        (current as AndroidWebViewHandle).webView.let { view ->
                            view.scrollX to view.scrollY
                        }
                    }
                )
            }
            11 -> {
                // first is the class to serialize and second its type-argument list; the !! turns
                // a null from serializersForArguments into a NullPointerException, while a null
                // from parametrizedSerializer is returned as is.
                val v = second as List<*>
                return ReflectionCache.parametrizedSerializer(
                    first as KClass<*>,
                    ReflectionCache.serializersForArguments(
                        SerializerModules.defaultModule,
                        v,
                        true,
                    )!!,
                    TypeListLambda(v, 5),
                )
            }
            12 -> {
                val v = second as List<*>
                // Performs the same lookup with TypeListLambda built with 6, and passes a found
                // serializer through SerializerExtensions.nullable; a missing one stays null.
                return ReflectionCache.parametrizedSerializer(
                    first as KClass<*>,
                    ReflectionCache.serializersForArguments(
                        SerializerModules.defaultModule,
                        v,
                        true,
                    )!!,
                    TypeListLambda(v, 6),
                )?.let { k2 -> SerializerExtensions.nullable(k2) }
            }
            // Each composable kind passes the Composer and the changed-flags Int that Compose
            // supplies to one body and returns its result; a boxed non-Int second argument throws.
            13 -> return TopBarComposables.content(first as Composer, (second as Int))
            14 -> return BottomBarComposables.content(first as Composer, (second as Int))
            15 -> return SwitchComposableSingletons.renderThumb(first as Composer, (second as Int))
            16 -> return NavigationComposables.content(first as Composer, (second as Int))
            17 -> return LoadingDialogSingletons.loadingDialogContent(
                first as Composer,
                (second as Int)
            )
            // Home bodies sit at 18 to 20 and Search bodies at 21 to 23, but tertiary comes before
            // secondary for Home and after it for Search, so match kinds by name rather than
            // position.
            18 -> return HomeComposables.tertiaryContent(first as Composer, (second as Int))
            19 -> return HomeComposables.secondaryContent(first as Composer, (second as Int))
            20 -> return HomeComposables.content(first as Composer, (second as Int))
            21 -> return SearchComposables.secondaryContent(first as Composer, (second as Int))
            22 -> return SearchComposables.tertiaryContent(first as Composer, (second as Int))
            23 -> return SearchComposables.content(first as Composer, (second as Int))
            // Pagination bodies are kinds 24 and 25 plus the else branch, which also takes every
            // unlisted kind, negatives and values above 25 included, so an unknown kind renders
            // tertiary content instead of failing.
            24 -> return PaginationDefaults.content(first as Composer, (second as Int))
            25 -> return PaginationDefaults.secondaryContent(first as Composer, (second as Int))
            else -> return PaginationDefaults.tertiaryContent(first as Composer, (second as Int))
        }
    }
}
