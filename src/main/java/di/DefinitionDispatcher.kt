/*
 * Serves as one Koin definition body whose result is picked by the integer given at construction.
 * Kinds 0, 1 and 5 turn the scope's AppDatabase into a DAO, 2 makes an EventBus, 3 hands out
 * httpClient, 4 wraps the scope's HttpClient in ApiServiceImpl, and 6 builds the database. Kinds
 * 0, 1, 4 and 5 therefore need an AppDatabase or HttpClient definition, such as those kinds 6 and
 * 3 produce, to be resolvable from the same scope.
 */
package di

import android.content.Context
import androidx.room.Room
import app.state.EventBus
import com.selvovel.playlet.data.database.AppDatabase
import com.selvovel.playlet.data.database.getHistoryDao
import com.selvovel.playlet.data.database.getLikeDao
import com.selvovel.playlet.data.database.getRoomDatabase
import com.selvovel.playlet.data.database.getSearchHistoryDao
import com.selvovel.playlet.data.network.ApiServiceImpl
import com.selvovel.playlet.data.network.httpClient
import io.ktor.client.HttpClient
import org.koin.core.scope.Scope

/** Koin definitions, chosen by [kind]. */
class DefinitionDispatcher(private val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * The first argument is cast to Scope without a check wherever a dependency is resolved, so a
     * non-Scope value throws ClassCastException; the second argument is never read.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (this.kind) {
            // Kinds 0, 1 and 5 each resolve the unqualified AppDatabase and pass it to a different
            // DAO accessor, so all three work on whatever database instance Koin returns for that
            // scope.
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
                // A new EventBus is made on each call; whether consumers share one depends on how
                // this kind is registered.
                return EventBus()
            }
            3 -> {
                return httpClient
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
                // database is tied to the process-wide context rather than whichever Context the
                // scope supplies.
                val applicationContext = scope.get<Context>(Context::class, null, null)
                    .getApplicationContext()
                val absolutePath = applicationContext
                    .getDatabasePath("my_room.db")
                    .getAbsolutePath()
                // Room.databaseBuilder receives the absolute path of my_room.db in the app's
                // database directory and DatabaseFactory.instance to create the implementation;
                // getRoomDatabase turns that builder into the returned database.
                return getRoomDatabase(
                    Room.databaseBuilder<AppDatabase>(
                        applicationContext,
                        absolutePath,
                        DatabaseFactory.instance,
                    )
                )
            }
            // Kinds 7 and above (state savers, serializers, composable bodies) join with their areas.
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
