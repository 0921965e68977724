/*
 * Sits between callers and two data sources: remote drama data and statistics through ApiService,
 * and local history, favorite and like records through the three DAOs. Remote reads are passed
 * through as flows, local reads return directly, and writes go through safeDbCall. Like and unlike
 * each pair a local row change with a statistics call.
 */
package com.selvovel.playlet.data.repository

import com.selvovel.playlet.data.database.dao.FavoriteDao
import com.selvovel.playlet.data.database.dao.HistoryDao
import com.selvovel.playlet.data.database.dao.LikeDao
import com.selvovel.playlet.data.database.entity.FavoriteEntity
import com.selvovel.playlet.data.database.entity.HistoryEntity
import com.selvovel.playlet.data.database.entity.LikeEntity
import com.selvovel.playlet.data.database.safeDbCall
import com.selvovel.playlet.data.model.Drama
import com.selvovel.playlet.data.model.DramaListItem
import com.selvovel.playlet.data.network.ApiPage
import com.selvovel.playlet.data.network.ApiResult
import com.selvovel.playlet.data.network.ApiService
import time.AppClock
import kotlinx.coroutines.flow.Flow

class DramaRepository(
    private val apiService: ApiService,
    private val historyDao: HistoryDao,
    private val favoriteDao: FavoriteDao,
    private val likeDao: LikeDao,
) {
    fun getHotSearchWord(): Flow<ApiResult<List<String>>> {
        return apiService.getHotSearchWord()
    }

    fun getDramaList(
        category: String = "",
        oriented: Int = 0,
        orderBy: String = "",
        order: String = "",
        page: Int,
        pageSize: Int
    ): Flow<ApiResult<ApiPage<DramaListItem>>> {
        return apiService.getDramaList(category, oriented, orderBy, order, page, pageSize)
    }

    fun getDramaDetail(id: Long, thirdId: Long): Flow<ApiResult<Drama>> {
        return apiService.getDramaDetail(id, thirdId)
    }

    suspend fun shareDramaStatistics(id: Long) {
        apiService.shareDramaStatistics(id)
    }

    /**
     * Returns whatever the DAO finds for this id, or null when no history row exists.
     */
    suspend fun getDramaHistory(id: Long): HistoryEntity? {
        return historyDao.get(id)
    }

    suspend fun saveDramaHistory(entity: HistoryEntity) {
        safeDbCall {
            historyDao.insert(entity)
        }
    }

    /**
     * A drama counts as favorited only when a row exists for its id; the row's fields are not
     * looked at.
     */
    suspend fun isFavorite(id: Long): Boolean {
        return favoriteDao.get(id) != null
    }

    suspend fun favoriteDrama(entity: FavoriteEntity) {
        safeDbCall {
            favoriteDao.insert(entity)
        }
    }

    suspend fun unFavoriteDrama(id: Long) {
        safeDbCall {
            favoriteDao.deleteById(id)
        }
    }

    /**
     * Returns the episode numbers that have like rows for this drama.
     */
    suspend fun getDramaLikeStatus(id: Long): List<Int> {
        return likeDao.getEpisodesById(id)
    }

    suspend fun isLike(id: Long, episode: Int): Boolean {
        return likeDao.getOne(id, episode) != null
    }

    /**
     * The statistics call, flagged false, is made first and outside safeDbCall; only after it
     * returns is the local row for this id and episode inserted.
     */
    suspend fun likeDrama(id: Long, episode: Int) {
        apiService.dramaLikeStatistics(id, episode, false)
        safeDbCall {
            likeDao.insert(LikeEntity(id, episode))
        }
    }

    /**
     * The order is the reverse of likeDrama: the local row is deleted first, then the statistics
     * call flagged true runs inside the same safeDbCall block.
     */
    suspend fun unlikeDrama(id: Long, episode: Int) {
        safeDbCall {
            likeDao.delete(LikeEntity(id, episode))
            apiService.dramaLikeStatistics(id, episode, true)
        }
    }

    suspend fun updateFavoriteLastEpisode(id: Long, episode: Int) {
        safeDbCall {
            // When the drama has no favorite row the block returns early, so no row is created for
            // unfavorited dramas.
            val favoriteEntity = favoriteDao.get(id) ?: return@safeDbCall
            favoriteEntity.lastEpisode = episode
            favoriteEntity.updatedTime = AppClock.now()
            favoriteDao.update(favoriteEntity)
        }
    }
}
