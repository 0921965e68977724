/*
 * Saves the currently held drama as a favorite, recording the episode index fixed at construction,
 * then shows a success message.
 */
package app.home

import androidx.compose.runtime.MutableState
import util.showMessage
import com.selvovel.playlet.data.database.entity.FavoriteEntity
import com.selvovel.playlet.data.model.Drama
import com.selvovel.playlet.data.repository.DramaRepository

class FavoriteDramaAction(
    val repository: DramaRepository,
    val episodeIndex: Int,
    val dramaState: MutableState<Drama>
) {

    suspend operator fun invoke() {
        // The drama is read once, so every entity field comes from the same snapshot.
        val drama=dramaState.value
        repository.favoriteDrama(
            FavoriteEntity(
                drama.id,
                drama.thirdId,
                drama.title,
                drama.cover,
                drama.total,
                episodeIndex,
            )
        )
        showMessage("收藏成功")
    }
}
