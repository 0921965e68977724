/*
 * Flips the like on the playing episode: membership in likedEpisodes picks like or unlike, and the
 * repository call finishes before local state changes.
 */
package app.detail

import com.selvovel.playlet.activity.detail.DetailViewModel

class ToggleLikeAction(private val viewModel: DetailViewModel) {
    suspend operator fun invoke() {
        val detailState = viewModel.state.value
        val repository = viewModel.repository
        val drama = detailState.drama
        val currentEpisode = detailState.player.episode
        val dramaId = drama.id

        if (currentEpisode !in detailState.likedEpisodes) {
            // If this call throws, updateState is never reached, so likedEpisodes stays unchanged.
            repository.likeDrama(dramaId, currentEpisode)
            viewModel.updateState { copy(likedEpisodes = likedEpisodes + currentEpisode) }
        } else {
            repository.unlikeDrama(dramaId, currentEpisode)
            viewModel.updateState { copy(likedEpisodes = likedEpisodes - currentEpisode) }
        }
    }
}
