/*
 * Gives Room a no-argument factory that creates the generated AppDatabase implementation; one
 * shared instance sits in the companion object.
 */
package di

import androidx.room.util.findAndInstantiateDatabaseImpl
import com.selvovel.playlet.data.database.AppDatabase

class DatabaseFactory : () -> AppDatabase {

    override fun invoke(): AppDatabase =
        findAndInstantiateDatabaseImpl(AppDatabase::class.java)

    companion object {
        val instance: DatabaseFactory = DatabaseFactory()
    }
}
