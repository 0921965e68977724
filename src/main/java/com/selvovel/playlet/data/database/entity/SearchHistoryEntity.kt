/*
 * Stores one past search per keyword, since keyword is the primary key, with a timestamp taken at
 * construction.
 */
package com.selvovel.playlet.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import time.AppClock

@Entity(tableName = "search_history")
data class SearchHistoryEntity(
    @PrimaryKey
    val keyword: String,
    val timestamp: Long = AppClock.now()
)
