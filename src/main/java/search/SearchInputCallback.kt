package search

import androidx.compose.ui.text.input.TextFieldValue
import com.selvovel.playlet.presentation.screen.search.SearchViewModel
import kotlinx.coroutines.flow.update

// Runs one of the screen's single-argument view model actions, chosen by index.
class SearchInputCallback(
    val viewModel: SearchViewModel,
    val index: Int,
) : (Any?) -> Unit {
    /**
     * A wrong argument type throws ClassCastException: indices 0 and 1 need a String, and every
     * other index needs a TextFieldValue.
     */
    override fun invoke(args: Any?) {
        when (index) {
            0 -> viewModel.search(args as String)
            1 -> viewModel.search(args as String)
            else -> viewModel._state.update {
                it.copy(inputWord = args as TextFieldValue)
            }
        }
    }
}
