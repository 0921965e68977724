/*
 * Loads one drama's detail from the repository and passes every emitted result to a
 * DramaResultCollector that shares the caller's Compose state holders, so whatever it writes
 * recomposes the UI reading them.
 */
package app.home

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.selvovel.playlet.data.model.Drama
import com.selvovel.playlet.data.repository.DramaRepository

class DramaDetailLoader(
    val repository: DramaRepository,
    val dramaId: Long,
    val episodeIndex: Int,
    val dramaState: MutableState<Drama>,
    val likeCount: MutableIntState,
    val isFavorited: MutableState<Boolean>,
    val favoriteCount: MutableIntState,
    val isLiked: MutableState<Boolean>
) {

    suspend operator fun invoke() {
        // collect suspends until the flow completes, so invoking the loader occupies the calling
        // coroutine as long as the repository keeps emitting.
        repository.getDramaDetail(0, dramaId)
            .collect(
                DramaResultCollector(
                    repository,
                    episodeIndex,
                    dramaState,
                    likeCount,
                    isFavorited,
                    favoriteCount,
                    isLiked
                )
            )
    }
}
