/*
 * Saves the loaded drama's playback position as a history entry, records the episode as the
 * favorite's last episode, then emits Idle on the event bus.
 */
package app.detail

import app.state.LoadStatus
import com.selvovel.playlet.activity.detail.DetailViewModel
import com.selvovel.playlet.data.database.entity.HistoryEntity

/**
 * 剧集历史记录保存器
 */
class HistorySaver(private val viewModel: DetailViewModel) {

    suspend operator fun invoke() {
        val (_, _, drama, player) = viewModel.mutableState.value
        // Nothing is saved when no drama is loaded, when the view model's episode index differs
        // from the player's episode, or when the position is zero.
        if (drama.id == 0L || viewModel.episodeIndex != player.episode || player.duration == 0L) {
            return
        }
        val historyEntity = HistoryEntity(
            id = drama.id,
            thirdId = drama.thirdId,
            title = drama.title,
            cover = drama.cover,
            total = drama.total,
            lastEpisode = player.episode,
            playedDuration = player.duration
        )
        viewModel.repository.saveDramaHistory(historyEntity)
        viewModel.repository.updateFavoriteLastEpisode(drama.id, player.episode)
        // Idle is emitted only after both repository writes return.
        viewModel.eventBus.events.emit(LoadStatus.Idle)
    }
}
