/*
 * Room data access for the history table: inserts that replace on conflict, updates, deletes, and
 * reads ordered by updated_time with the newest first.
 */
package com.selvovel.playlet.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface HistoryDao {
    /**
     * REPLACE makes re-inserting an existing entry overwrite it rather than fail; the returned
     * value is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(historyEntity: com.selvovel.playlet.data.database.entity.HistoryEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<com.selvovel.playlet.data.database.entity.HistoryEntity>)

    @Update
    suspend fun update(vararg historyEntity: com.selvovel.playlet.data.database.entity.HistoryEntity)

    @Delete
    suspend fun delete(vararg historyEntity: com.selvovel.playlet.data.database.entity.HistoryEntity)

    @Query("SELECT COUNT(*) FROM history")
    suspend fun count(): Long

    @Query("SELECT * FROM history WHERE id = :id LIMIT 1")
    suspend fun get(id: Long): com.selvovel.playlet.data.database.entity.HistoryEntity

    /**
     * page counts from 1: page 1 with pageSize 10 gives OFFSET 0, and page 2 gives OFFSET 10.
     */
    @Query("SELECT * FROM history ORDER BY updated_time DESC LIMIT :pageSize OFFSET (:page - 1) * :pageSize")
    suspend fun getPageList(page: Int, pageSize: Int): List<com.selvovel.playlet.data.database.entity.HistoryEntity>

    /**
     * Returns the single most recently updated entry, the same row that heads page 1.
     */
    @Query("SELECT * FROM history ORDER BY updated_time DESC LIMIT 1")
    suspend fun getOne(): com.selvovel.playlet.data.database.entity.HistoryEntity

    @Query("DELETE FROM history")
    suspend fun clearAll()


    @Query("DELETE FROM history WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: List<Long>)
}
