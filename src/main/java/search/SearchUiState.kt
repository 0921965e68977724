/*
 * Immutable screen state; isShowResult picks results or history view, isShowClearDialog shows the
 * dialog.
 */
package search

import androidx.compose.ui.text.input.TextFieldValue

data class SearchUiState(
    val inputWord: TextFieldValue = TextFieldValue(),
    val searchWord: String = "",
    val historyList: List<String> = emptyList(),
    val hotSearchList: List<String> = emptyList(),
    val isShowResult: Boolean = false,
    val isShowClearDialog: Boolean = false
)
