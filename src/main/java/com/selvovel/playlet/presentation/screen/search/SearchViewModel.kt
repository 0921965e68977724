/*
 * Keeps the search screen's state in one StateFlow, which the UI reads and changes through search,
 * clearSearch and the dialog toggle. The search history and hot search words are collected into
 * that state from init. A search stores the word, shows the results and restarts resultPager. Each
 * page request reads searchWord from state when it runs, so state must hold the new word before
 * the pager restarts.
 */
package com.selvovel.playlet.presentation.screen.search

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvovel.playlet.data.network.onSuccess
import com.selvovel.playlet.data.repository.SearchRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pagination.PagingState2
import search.SearchUiState
import theater.DramaItemCollector

class SearchViewModel(
    private val repository: SearchRepository
) : ViewModel() {

    val _state = MutableStateFlow(SearchUiState())
    val state: StateFlow<SearchUiState> = _state.asStateFlow()

    // Loads the requested result page for the current search word into the pager.
    val resultPager = PagingState2(
        requestPage = { pager, page ->
            viewModelScope.launch {
                // The word is read from state each time a page is requested, not captured when the
                // pager is built, and each page asks for 12 items.
                repository
                    .getSearchResult(
                        word = state.value.searchWord,
                        page = page,
                        pageSize = 12
                    )
                    .collect(DramaItemCollector(pager))
            }
        }
    )

    init {
        observeSearchHistory()
        loadHotSearchWords()
    }

    /**
     * This only shows or hides the dialog; the history is removed separately through
     * deleteHistory.
     */
    fun setClearDialogVisible(visible: Boolean) {
        _state.update { it.copy(isShowClearDialog = visible) }
    }

    /**
     * Resetting searchWord to an empty string lets the same word be searched again, because search
     * ignores a word equal to the current one.
     */
    fun clearSearch() {
        _state.update {
            it.copy(
                inputWord = TextFieldValue(),
                searchWord = "",
                isShowResult = false
            )
        }
    }

    fun search(searchWord: String) {
        // An empty word, or the word already shown, returns without saving, updating or
        // restarting. For example, searching "abc" twice leaves the second call without effect.
        if (searchWord.isNotEmpty() && searchWord != state.value.searchWord) {
            // The save runs in its own coroutine, so the state update and pager restart below do
            // not wait for the write.
            viewModelScope.launch { saveSearchWord(searchWord) }

            // TextRange(searchWord.length) puts the caret after the last character, for example at
            // 3 for "abc".
            _state.update {
                it.copy(
                    inputWord = TextFieldValue(
                        text = searchWord,
                        selection = TextRange(searchWord.length)
                    ),
                    searchWord = searchWord,
                    isShowResult = true
                )
            }

            // searchWord is already updated above, so the restarted pager loads the new word's
            // first page, also after a search that found nothing.
            resultPager.restart()
        }
    }

    private fun observeSearchHistory() {
        viewModelScope.launch {
            // Each emission replaces the whole historyList with the entries' keywords, in the
            // order emitted.
            repository.observeHistory().collect { history ->
                _state.update { it.copy(historyList = history.map { h -> h.keyword }) }
            }
        }
    }

    fun loadHotSearchWords() {
        viewModelScope.launch {
            // Only a success result changes hotSearchList, so a failure keeps the previous list;
            // the method is public and can be called again.
            repository.getHotSearchWord().collect { result ->
                result.onSuccess { words -> _state.update { it.copy(hotSearchList = words) } }
            }
        }
    }

    private suspend fun saveSearchWord(searchWord: String) {
        repository.addSearch(searchWord)
    }

    /**
     * The caller supplies the coroutine; state is not touched here, and historyList changes only
     * when observeHistory emits.
     */
    suspend fun deleteHistory() {
        repository.clearAll()
    }
}
