/*
 * Removes the like for the held drama, using the id and currentEpisode stored in the state rather
 * than a page episode index.
 */
package app.home

import androidx.compose.runtime.MutableState
import com.selvovel.playlet.data.model.Drama
import com.selvovel.playlet.data.repository.DramaRepository

class UnlikeDramaAction(
    val repository: DramaRepository,
    val dramaState: MutableState<Drama>
) {

    suspend operator fun invoke() {
        repository.unlikeDrama(dramaState.value.id, dramaState.value.currentEpisode)
    }
}
