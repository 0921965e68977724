package search

import androidx.lifecycle.viewModelScope
import com.selvovel.playlet.presentation.screen.search.SearchViewModel
import kotlinx.coroutines.launch

// Runs one of the screen's no-argument view model actions, chosen by index.
class SearchAction(
    val viewModel: SearchViewModel,
    val index: Int
) : () -> Unit {
    /**
     * Index 0 shows the clear-history dialog, 2 and every other index hide it, 1 reloads the hot
     * words and 2 starts suspending history work in the view model scope.
     */
    override fun invoke() {
        when (index) {
            0 -> viewModel.setClearDialogVisible(true)
            1 -> viewModel.loadHotSearchWords()

            2 -> {
                viewModel.viewModelScope.launch {
                    viewModel.deleteHistory()
                }
                // This runs as soon as the coroutine is launched, without waiting for
                // deleteHistory to finish.
                viewModel.setClearDialogVisible(false)
            }

            else -> {
                viewModel.setClearDialogVisible(false)
            }
        }
    }
}
