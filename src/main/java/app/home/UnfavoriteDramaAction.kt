/*
 * Removes the favorite for the held drama, reading its id from the state when invoked, not when
 * constructed.
 */
package app.home

import androidx.compose.runtime.MutableState
import com.selvovel.playlet.data.model.Drama
import com.selvovel.playlet.data.repository.DramaRepository

class UnfavoriteDramaAction(
    val repository: DramaRepository,
    val dramaState: MutableState<Drama>
) {

    suspend operator fun invoke() {
        repository.unFavoriteDrama(dramaState.value.id)
    }
}
