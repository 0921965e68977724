package com.selvovel.playlet.presentation.screen.theater

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvovel.playlet.data.database.dao.HistoryDao
import com.selvovel.playlet.data.repository.DramaRepository
import com.selvovel.playlet.data.repository.HomeRepository
import com.selvovel.playlet.data.repository.SearchRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import paging.PagingState
import theater.DramaItemCollector
import theater.FilterVisibility
import theater.TheaterUiState

class TheaterViewModel(
    private val homeRepository: HomeRepository,
    private val searchRepository: SearchRepository,
    private val dramaRepository: DramaRepository,
    private val historyDao: HistoryDao,
) : ViewModel() {

    /**
     * Holds all theater screen data. Each loader replaces only its own field through atomic
     * update.
     */
    private val _state: MutableStateFlow<TheaterUiState> = MutableStateFlow(TheaterUiState())
    val state: StateFlow<TheaterUiState> = _state.asStateFlow()

    /**
     * This block runs before debouncer and cache below are initialized, so the functions called
     * here must not touch them.
     */
    init {
        loadTheaterHome()
        observeFilterCategory()
        loadHistoryState()
    }

    // Loads the requested drama page for the selected category into the pager.
    private val debouncer = PagingState(
        dispatch = { page, pager ->
            viewModelScope.launch {
                // The category is read per page request, so after the filter changes, later pages
                // use the new category. A page already in flight keeps the category it started
                // with.
                val category = state.value.filterCategory
                // A page holds 18 items, e.g. page 3 covers items 37 to 54, counting from 1 if
                // pages start at 1.
                dramaRepository
                    .getDramaList(
                        category = category,
                        pageNum = page,
                        pageSize = 18
                    )
                    .collect(DramaItemCollector(pager))
            }
        }
    )
    private val cache = mutableMapOf<Any, Any>()

    /**
     * Only displayMode changes. The loaded history entry stays in historyState.
     */
    fun hideFilter() {
        _state.update {
            it.copy(historyState = it.historyState.copy(displayMode = FilterVisibility.HIDDEN))
        }
    }

    private fun loadTheaterHome() {
        viewModelScope.launch {
            homeRepository.getTheaterHome().collect { home ->
                _state.update { it.copy(home = home) }
            }
        }
    }

    private fun observeFilterCategory() {
        viewModelScope.launch {
            searchRepository.getCategories().collect { categories ->
                _state.update { it.copy(categories = categories) }
            }
        }
    }

    /**
     * Reads one latest entry once. Later history changes are not observed here.
     */
    private fun loadHistoryState() {
        viewModelScope.launch {
            val history = historyDao.getLatestHistory()
            _state.update {
                it.copy(historyState = it.historyState.copy(history = history))
            }
        }
    }
}
