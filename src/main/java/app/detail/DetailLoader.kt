/*
 * Loads one drama's detail by collecting the repository flow for the parameter's id and thirdId,
 * turning each emitted result into a load state in the view model's mutable state. On a success
 * with a nonzero id, it starts four IO tasks in the caller's scope: history, favorite flag, cover
 * thumbnail and liked episodes. It then waits for all of them and publishes the drama, player
 * position and liked episodes together. The thumbnail goes onto a separate view model field rather
 * than into the state.
 */
package app.detail

import app.image.CoverDownloader
import app.image.ImageCache
import app.image.ImageContext
import com.selvovel.playlet.presentation.screen.detail.DramaDetailParam
import com.selvovel.playlet.activity.detail.DetailViewModel
import com.selvovel.playlet.data.model.Drama
import com.selvovel.playlet.data.network.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * 剧集详情加载器
 */
class DetailLoader(
    private val viewModel: DetailViewModel, private val param: DramaDetailParam
) {

    /**
     * Suspends until the detail flow completes; emissions are handled one at a time, so a later
     * result replaces the state set by an earlier one.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.repository.getDramaDetail(param.id, param.thirdId).collect { handleResult(it, scope) }
    }

    private suspend fun handleResult(result: ApiResult<Drama>, scope: CoroutineScope) {
        if (result is ApiResult.Loading) {
            viewModel.mutableState.update {
                it.copy(loadState = IdleLoadState)
            }
        }
        if (result is ApiResult.Success) {
            var drama = result.data
            // An id of zero is reported as not found, and none of the follow-up lookups are
            // started.
            if (drama.id == 0L) {
                viewModel.mutableState.update {
                    it.copy(loadState = NotFoundStatus)
                }
            } else {
                // All four lookups start before any await, so they run concurrently; the awaits
                // below only fix the order the results are read.
                val historyDeferred = scope.async(Dispatchers.IO) {
                    viewModel.repository.getDramaHistory(drama.id)
                }
                val favoriteDeferred = scope.async(Dispatchers.IO) {
                    viewModel.repository.isFavorite(drama.id)
                }
                val coverDeferred = scope.async(Dispatchers.IO) {
                    val imageCache = ImageCache(ImageContext.instance.context)
                    withContext(Dispatchers.IO) {
                        CoverDownloader(imageCache, drama.cover, 50)
                    }
                }
                val likeDeferred = scope.async(Dispatchers.IO) {
                    viewModel.repository.getDramaLikeStatus(drama.id)
                }

                val historyEntity = historyDeferred.await()
                drama = drama.copy(isFavorite = favoriteDeferred.await())
                // The thumbnail is assigned before the state update, so it is already set when
                // LoadedStatus is published.
                viewModel.thumbnailData = coverDeferred.await()
                val likedEpisodes = likeDeferred.await().orEmpty()

                // Without saved history, playback starts at episode 1 and position 0; a history
                // with lastEpisode 5 and playedDuration 30000 gives PlayerState(duration = 30000,
                // episode = 5).
                val lastEpisode = historyEntity?.lastEpisode ?: 1
                // It resumes from the saved played duration, or zero.
                val lastPosition = historyEntity?.playedDuration ?: 0L
                val player = PlayerState(duration = lastPosition, episode = lastEpisode)
                // A single update means observers see LoadedStatus only together with the drama,
                // player and liked episodes.
                viewModel.mutableState.update {
                    it.copy(loadState = LoadedStatus, drama = drama, player = player, likedEpisodes = likedEpisodes)
                }
            }
        }
        if (result is ApiResult.Error) {
            viewModel.mutableState.update {
                it.copy(loadState = ErrorState(result.exception))
            }
        }
    }
}
