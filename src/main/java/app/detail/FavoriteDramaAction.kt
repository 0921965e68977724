/*
 * Saves the drama shown in the detail state as a favorite through the repository.
 */
package app.detail

import com.selvovel.playlet.activity.detail.DetailViewModel
import com.selvovel.playlet.data.database.entity.FavoriteEntity

suspend fun DetailViewModel.favoriteDramaAction() {
    // Stores the player's current episode with the drama; the UI state is not changed here.
    repository.favoriteDrama(
        FavoriteEntity(
            state.value.drama.id,
            state.value.drama.thirdId,
            state.value.drama.title,
            state.value.drama.cover,
            state.value.drama.total,
            state.value.player.episode,
        )
    )
}
