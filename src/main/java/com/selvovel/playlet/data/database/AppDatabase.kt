package com.selvovel.playlet.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.selvovel.playlet.data.database.dao.FavoriteDao
import com.selvovel.playlet.data.database.dao.HistoryDao
import com.selvovel.playlet.data.database.dao.LikeDao
import com.selvovel.playlet.data.database.dao.SearchHistoryDao
import com.selvovel.playlet.data.database.entity.FavoriteEntity
import com.selvovel.playlet.data.database.entity.HistoryEntity
import com.selvovel.playlet.data.database.entity.LikeEntity
import com.selvovel.playlet.data.database.entity.SearchHistoryEntity

@Database(
    entities = [FavoriteEntity::class, HistoryEntity::class, LikeEntity::class, SearchHistoryEntity::class],
    version = 1,
    exportSchema = false,
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun favoriteDao(): FavoriteDao
    abstract fun historyDao(): HistoryDao
    abstract fun likeDao(): LikeDao
    abstract fun searchHistoryDao(): SearchHistoryDao
}

fun getRoomDatabase(builder: RoomDatabase.Builder<AppDatabase>): AppDatabase = builder.build()

fun getFavoriteDao(db: AppDatabase): FavoriteDao = db.favoriteDao()

fun getHistoryDao(db: AppDatabase): HistoryDao = db.historyDao()

fun getLikeDao(db: AppDatabase): LikeDao = db.likeDao()

fun getSearchHistoryDao(db: AppDatabase): SearchHistoryDao = db.searchHistoryDao()
