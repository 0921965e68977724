package theater

import androidx.lifecycle.viewModelScope
import com.selvovel.playlet.presentation.screen.theater.TheaterViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pagination.PagingState2

/**
 * Two-argument callback bound to a [TheaterViewModel]; [caseId] selects the behaviour.
 */
class ViewModelDispatch(
    val viewModel: TheaterViewModel,
    val caseId: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (caseId) {
            0 -> {
                val index = p1 as Int
                val category = p2 as String
                val uiState = viewModel._state
                // Reselecting the current category does nothing, so no reload happens.
                if (category != uiState.value.filterCategory) {
                    uiState.update { it.copy(filterCategory = category, tabSelectedIndex = index) }
                    // The filter's pager starts again from the first page of the new category.
                    viewModel.filterPager.restart()
                }
            }

            else -> {
                val pagingState = p1 as PagingState2
                val page = p2 as Int
                // The load runs in viewModelScope and is cancelled when the view model is cleared.
                viewModel.viewModelScope.launch { viewModel.loadDramaList(page, pagingState) }
            }
        }
    }
}
