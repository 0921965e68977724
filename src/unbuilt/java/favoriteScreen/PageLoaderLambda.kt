/*
 * Starts loading one page of favorites or history in the view model's scope. A kind of 0 selects
 * FavoritePageLoader and any other value selects FavoriteHistoryPageLoader. The state must be a
 * PagingState2 and the page an Int.
 */
package favoriteScreen

import androidx.lifecycle.viewModelScope
import com.selvovel.playlet.presentation.screen.favorite.FavoriteViewModel
import kotlinx.coroutines.launch
import pagination.PagingState2

internal class PageLoaderLambda(
    private val viewModel: FavoriteViewModel,
    private val kind: Int
) : (Any?, Any?) -> Any {
    override fun invoke(state: Any?, page: Any?): Any {
        if (kind == 0) {
            val pagingState = state as PagingState2
            val pageNum = page as Int
            // launch returns right away, so this catch sees only exceptions thrown while starting
            // the coroutine; errors inside the loader do not reach pagingState.fail here.
            try {
                viewModel.viewModelScope.launch(block = FavoriteViewModel.FavoritePageLoader(viewModel, pageNum, pagingState))
            } catch (e: Exception) {
                pagingState.fail(e)
            }
        } else {
            val pagingState = state as PagingState2
            val pageNum = page as Int
            try {
                viewModel.viewModelScope.launch(block = FavoriteViewModel.FavoriteHistoryPageLoader(viewModel, pageNum, pagingState))
            } catch (e: Exception) {
                pagingState.fail(e)
            }
        }
        return Unit
    }
}
