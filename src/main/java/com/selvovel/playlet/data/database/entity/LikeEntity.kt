/*
 * Room row for one liked episode, keyed by the pair of id and episode.
 */
package com.selvovel.playlet.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "like",
    primaryKeys = ["id", "episode"]
)
data class LikeEntity(
    var id: Long = 0L,
    @ColumnInfo(name = "episode")
    var episode: Int,
)
