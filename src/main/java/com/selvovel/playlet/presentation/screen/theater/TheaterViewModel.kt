/*
 * Holds the theater screen's state in one StateFlow. On construction it loads the category names,
 * the hot search words and the latest history entry, each in its own coroutine. filterPager
 * fetches pages for the selected category through loadDramaList, and loadDramaPage fills a given
 * pager from a menu. The history tip is shown once the history's cover has been loaded, and it can
 * be hidden or opened to a detail page.
 */
package com.selvovel.playlet.presentation.screen.theater

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.compose.ui.graphics.asImageBitmap
import appcontext.appContextHolder
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.toBitmap
import com.selvovel.playlet.data.database.dao.HistoryDao
import com.selvovel.playlet.data.network.onSuccess
import com.selvovel.playlet.data.repository.DramaRepository
import com.selvovel.playlet.data.repository.HomeRepository
import com.selvovel.playlet.data.repository.SearchRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.selvovel.playlet.presentation.screen.detail.DramaDetailParam
import pagination.PagingState2
import theater.DisplayMode
import theater.DramaItemCollector
import theater.HistoryState
import theater.TheaterUiState
import theater.ViewModelDispatch

class TheaterViewModel(
    private val homeRepository: HomeRepository,
    private val searchRepository: SearchRepository,
    private val dramaRepository: DramaRepository,
    private val historyDao: HistoryDao,
) : ViewModel() {

    val _state: MutableStateFlow<TheaterUiState> = MutableStateFlow(TheaterUiState())
    val state: StateFlow<TheaterUiState> = _state.asStateFlow()

    /**
     * This block runs before filterPager and categoryPagers below are initialized, so the functions called
     * here must not touch them.
     */
    init {
        loadCategories()
        loadHotSearchWords()
        loadHistoryState()
    }

    // Loads the requested drama page for the selected category into the pager.
    val filterPager = PagingState2(requestPage = ViewModelDispatch(this, 1))
    /**
     * The map starts empty; each string key maps to its own pager.
     */
    val categoryPagers = mutableMapOf<String, PagingState2>()

    /**
     * filterCategory is read when the request runs, so every page uses the category current at
     * that moment, 18 items per page. The caller supplies the coroutine.
     */
    suspend fun loadDramaList(page: Int, pager: PagingState2) {
        val category = state.value.filterCategory
        dramaRepository
            .getDramaList(
                category = category,
                page = page,
                pageSize = 18
            )
            .collect(DramaItemCollector(pager))
    }

    /**
     * Each call builds a new ViewModelDispatch bound to this view model and passes index and
     * category to it.
     */
    fun selectFilter(index: Int, category: String) = ViewModelDispatch(this, 0).invoke(index, category)

    fun loadDramaPage(menu: String, page: Int, pager: PagingState2) {
        // The request runs in viewModelScope, so it is cancelled when the view model is cleared.
        // Pages of 18 go into the pager that was passed in.
        viewModelScope.launch { homeRepository.getPageByMenu(menu, page, 18).collect(DramaItemCollector(pager)) }
    }

    fun onHistoryTipClick(historyState: HistoryState, onToDetail: (DramaDetailParam) -> Unit) {
        // With no history in the tip, the method returns and onToDetail is not called.
        val history = historyState.history ?: return
        onToDetail(DramaDetailParam(history.id, history.thirdId))
    }

    fun hideHistoryTip() {
        _state.update {
            // Only displayMode changes, so the history and image stay in state while the tip is
            // hidden.
            it.copy(historyState = it.historyState.copy(displayMode = DisplayMode.HIDDEN))
        }
    }

    private fun loadCategories() {
        viewModelScope.launch {
            // Only a success result updates state, setting loading to false together with the
            // category names. Any other result leaves both as they were.
            homeRepository.getHomeCategory().collect { result ->
                result.onSuccess { categories -> _state.update { it.copy(loading = false, categoryList = categories.map { c -> c.name }) } }
            }
        }
    }

    private fun loadHotSearchWords() {
        viewModelScope.launch {
            searchRepository.getHotSearchWord().collect { result ->
                result.onSuccess { words -> _state.update { it.copy(hotSearchWords = words) } }
            }
        }
    }

    private fun loadHistoryState() {
        viewModelScope.launch {
            // Only the first entry returned is used; if the list is empty the coroutine ends and
            // historyState keeps its defaults.
            val history = historyDao.getPageList(1, 1).firstOrNull() ?: return@launch
            // The tip needs the cover as a bitmap for its image and palette colour.
            val context = appContextHolder.context
            val request = ImageRequest.Builder(context).data(history.cover).build()
            // image is null when the load yields no image, and the tip is still shown in
            // HORIZONTAL mode without it.
            val image = SingletonImageLoader.get(context).execute(request).image?.toBitmap()?.asImageBitmap()
            // History, image and display mode are set in one update, so the screen never sees the
            // tip shown without its history.
            _state.update {
                it.copy(historyState = it.historyState.copy(history = history, image = image, displayMode = DisplayMode.HORIZONTAL))
            }
        }
    }
}
