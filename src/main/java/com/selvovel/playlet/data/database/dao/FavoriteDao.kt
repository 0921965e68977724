/*
 * Room data access for the favorite table: suspend calls to write, count and read rows, plus a
 * Flow that re-emits the full list whenever the table changes. Lists come newest first by
 * updated_time, except the Flow, which sorts by id descending.
 */
package com.selvovel.playlet.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import kotlinx.coroutines.flow.Flow

@Dao
interface FavoriteDao {
    //基础操作
    @Insert
    suspend fun create(favoriteEntity: com.selvovel.playlet.data.database.entity.FavoriteEntity): Long

    /**
     * Unlike create, which keeps Room's default abort strategy and fails on a clashing key, this
     * replaces the existing row; both return the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(favoriteEntity: com.selvovel.playlet.data.database.entity.FavoriteEntity): Long

    @Delete
    suspend fun delete(vararg favoriteEntity: com.selvovel.playlet.data.database.entity.FavoriteEntity)

    @Query("DELETE FROM favorite WHERE id = :id")
    suspend fun deleteById(id: Long)

    @Query("DELETE FROM favorite WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: List<Long>)


    @Update
    suspend fun update(vararg favoriteEntity: com.selvovel.playlet.data.database.entity.FavoriteEntity)

    @Query("SELECT COUNT(*) FROM favorite")
    suspend fun count(): Long

    @Query("SELECT * FROM favorite WHERE id = :id LIMIT 1")
    suspend fun get(id: Long): com.selvovel.playlet.data.database.entity.FavoriteEntity

    @Query("SELECT * FROM favorite ORDER BY updated_time DESC")
    suspend fun getAll(): List<com.selvovel.playlet.data.database.entity.FavoriteEntity>

    /**
     * page counts from 1: page 3 with pageSize 20 skips (3 - 1) * 20 = 40 rows and returns rows 41
     * to 60.
     */
    @Query("SELECT * FROM favorite ORDER BY updated_time DESC LIMIT :pageSize OFFSET (:page - 1) * :pageSize")
    suspend fun getPageList(page: Int, pageSize: Int): List<com.selvovel.playlet.data.database.entity.FavoriteEntity>

    @Query("SELECT * FROM favorite ORDER BY id DESC")
    fun getAllAsFlow(): Flow<List<com.selvovel.playlet.data.database.entity.FavoriteEntity>>

    /**
     * Same ordering as getPageList but takes a raw offset, so limit 20 with offset 40 gives the
     * same rows as page 3.
     */
    @Query("SELECT * FROM favorite ORDER BY updated_time DESC LIMIT :limit OFFSET :offset")
    suspend fun getAll(limit: Int, offset: Int): List<com.selvovel.playlet.data.database.entity.FavoriteEntity>
}
