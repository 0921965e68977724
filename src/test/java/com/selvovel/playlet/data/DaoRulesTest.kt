/*
 * Checks DAO rules on the app's Room database as Koin provides it. Favorite and history pages are
 * numbered from 1 and ordered newest first by updatedTime. A like is one row per drama id and
 * episode, so a repeated insert adds no row and deletes act on a single episode.
 */
package com.selvovel.playlet.data

import com.selvovel.playlet.AppProcess
import com.selvovel.playlet.data.database.dao.FavoriteDao
import com.selvovel.playlet.data.database.dao.HistoryDao
import com.selvovel.playlet.data.database.dao.LikeDao
import com.selvovel.playlet.data.database.entity.FavoriteEntity
import com.selvovel.playlet.data.database.entity.HistoryEntity
import com.selvovel.playlet.data.database.entity.LikeEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The DAO rules on the app's Room database ("my_room.db", framework SQLite) from its Koin graph. */
@RunWith(RobolectricTestRunner::class)
class DaoRulesTest {
    @get:Rule
    val process = AppProcess()

    private val koin = GlobalContext.get()

    @Test
    fun favoriteAndHistoryPagesStartAt1() = runBlocking {
        val favorites = koin.get<FavoriteDao>()
        val history = koin.get<HistoryDao>()
        (1L..3L).forEach {
            // updatedTime equals the id, so the order by time shows up directly as the order of
            // ids.
            favorites.insert(FavoriteEntity(it, 0, updatedTime = it))
            history.insert(HistoryEntity(it, 0, updatedTime = it))
        }
        // Page 1 of size 2 gives ids 3 and 2; page 2 skips (2 − 1) × 2 = 2 rows and leaves id 1.
        assertEquals(listOf(3L, 2L), favorites.getPageList(1, 2).map { it.id })
        assertEquals(listOf(1L), favorites.getPageList(2, 2).map { it.id })
        assertEquals(listOf(1L), history.getPageList(2, 2).map { it.id })
    }

    @Test
    fun likeIsKeyedOnIdAndEpisode() = runBlocking {
        val dao = koin.get<LikeDao>()
        dao.insert(LikeEntity(1, 1))
        dao.insert(LikeEntity(1, 2))
        // Inserting (1, 1) a second time must not add a row; sorted() is used because only the set
        // of episodes is checked.
        dao.insert(LikeEntity(1, 1))
        // A like on drama 2 must not show among drama 1's episodes.
        dao.insert(LikeEntity(2, 1))
        assertEquals(listOf(1, 2), dao.getEpisodesById(1).sorted())
        dao.delete(LikeEntity(1, 1))
        assertNull(dao.getOne(1, 1))
        // Deleting episode 1 leaves episode 2's row untouched.
        assertEquals(listOf(2), dao.getEpisodesById(1))
    }
}
