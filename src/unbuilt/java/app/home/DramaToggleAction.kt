/*
 * Acts as a click callback that toggles like or favorite: it flips the liked flag and moves the
 * count by one at once, then launches the matching repository action in the given scope. Mode 0
 * launches the like or unlike action; every other mode launches the favorite or unfavorite action
 * while still updating liked and likeCount.
 */
package app.home

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.selvovel.playlet.data.repository.DramaRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DramaToggleAction(
    private val scope: CoroutineScope,
    private val liked: MutableState<Boolean>,
    private val likeCount: MutableIntState,
    private val repository: DramaRepository,
    private val dramaId: Int,
    private val favorited: MutableState<Boolean>,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                // State changes before the launch, so the UI shows the toggle without waiting; for
                // example, count 5 and unliked becomes 6 and liked.
                if (!liked.value) {
                    likeCount.intValue += 1
                    liked.value = true
                    scope.launch(block = LikeDramaAction(repository, dramaId, favorited))
                } else {
                    likeCount.intValue -= 1
                    liked.value = false
                    scope.launch(block = UnlikeDramaAction(repository, favorited))
                }
            }
            else -> {
                if (!liked.value) {
                    likeCount.intValue += 1
                    liked.value = true
                    scope.launch(block = FavoriteDramaAction(repository, dramaId, favorited))
                } else {
                    likeCount.intValue -= 1
                    liked.value = false
                    scope.launch(block = UnfavoriteDramaAction(repository, favorited))
                }
            }
        }
    }
}
