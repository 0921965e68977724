/*
 * Records a like for the held drama's id at the episode index fixed at construction, reading the
 * state only when invoked.
 */
package app.home

import androidx.compose.runtime.MutableState
import com.selvovel.playlet.data.model.Drama
import com.selvovel.playlet.data.repository.DramaRepository

class LikeDramaAction(
    val repository: DramaRepository,
    val episodeIndex: Int,
    val dramaState: MutableState<Drama>
) {

    suspend operator fun invoke() {
        repository.likeDrama(dramaState.value.id, episodeIndex)
    }
}
