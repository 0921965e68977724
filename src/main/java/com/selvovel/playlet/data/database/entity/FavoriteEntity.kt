/*
 * Room row for one favorited series in table favorite, holding title, cover, total episode count,
 * last played episode, and creation and update times.
 */
package com.selvovel.playlet.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import time.AppClock

/**
 * id is never generated, so callers must set it; each timestamp default calls AppClock.now() when
 * the object is built.
 */
@Entity(tableName = "favorite")
data class FavoriteEntity(
    @PrimaryKey(autoGenerate = false)
    var id: Long = 0L,
    @ColumnInfo(name = "third_id")
    var thirdId: Long,
    @ColumnInfo(name = "title")
    var title: String = "",
    @ColumnInfo(name = "cover")
    var cover: String = "",
    @ColumnInfo(name = "total")
    var total: Int = 0,                // 总集数
    @ColumnInfo(name = "last_episode")
    var lastEpisode: Int = 1,          // 上次播放的集次
    @ColumnInfo(name = "created_time")
    var createdTime: Long = AppClock.now(),     // 创建时间
    @ColumnInfo(name = "updated_time")
    var updatedTime: Long = AppClock.now(),     // 更新时间
)
