/*
 * Room access to recent search keywords, read newest first by timestamp and capped at 15 rows in
 * both the one-shot list and the live Flow.
 */
package com.selvovel.playlet.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

@Dao
interface SearchHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(history: com.selvovel.playlet.data.database.entity.SearchHistoryEntity)

    @Query("SELECT * FROM search_history ORDER BY timestamp DESC LIMIT 15")
    suspend fun getLatestHistoryList(): List<com.selvovel.playlet.data.database.entity.SearchHistoryEntity>
    @Query("SELECT * FROM search_history ORDER BY timestamp DESC LIMIT 15")
    fun getSearchHistoryListFlow(): Flow<List<com.selvovel.playlet.data.database.entity.SearchHistoryEntity>>

    /**
     * Deletes every row whose keyword is not among the 15 newest, so with 17 rows the 2 oldest go;
     * running it after insert keeps the table to what the reads return.
     */
    @Query("""
        DELETE FROM search_history
        WHERE keyword NOT IN (
            SELECT keyword FROM search_history ORDER BY timestamp DESC LIMIT 15
        )
    """)
    suspend fun deleteOverflow()

    @Query("DELETE FROM search_history")
    suspend fun clearAll()
}
