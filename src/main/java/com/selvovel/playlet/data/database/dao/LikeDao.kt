/*
 * Room access to the like table, where each row pairs an id with an episode; rows are looked up by
 * that pair, listed by id, inserted with replace, or deleted.
 */
package com.selvovel.playlet.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LikeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: com.selvovel.playlet.data.database.entity.LikeEntity): Long

    /**
     * Returns null when that episode has no row.
     */
    @Query("SELECT * FROM like WHERE id = :id AND episode = :episode")
    suspend fun getOne(id: Long, episode: Int): com.selvovel.playlet.data.database.entity.LikeEntity?

    // 获取某个短剧所有点赞的集数列表
    @Query("SELECT episode FROM like WHERE id = :id")
    suspend fun getEpisodesById(id: Long): List<Int>

    @Delete
    suspend fun delete(likeEntity: com.selvovel.playlet.data.database.entity.LikeEntity)
}
