package com.selvovel.playlet.presentation.screen.favorite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvovel.playlet.data.database.dao.FavoriteDao
import com.selvovel.playlet.data.database.dao.HistoryDao
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pagination.KeyedPagingState
import pagination.PagingState2
import selection.SelectionState
import app.state.EventBus

internal class FavoriteViewModel(
   private val historyDao: HistoryDao,
   private val favoriteDao: FavoriteDao,
   private val eventBus: EventBus,
) : ViewModel() {

   val selection = SelectionState<Long>()

   var initialLoad = true

   init {
      // 收到事件后刷新两个列表
      viewModelScope.launch {
         // Each event refreshes both lists, so favorites and history reload together whichever
         // list the event concerns.
         eventBus.events.collect {
            favoritePager.refresh()
            historyPager.refresh()
         }
      }
   }

   fun toggleSelection(id: Long) {
      if (selection.selected.contains(id)) {
         // A new set is assigned instead of mutating the current one, so the state value changes
         // and observers see it.
         selection.selectedState.value = selection.selected - id
      } else {
         selection.selectedState.value = selection.selected + id
      }
   }

   /**
    * Page keys go up by one per load; each load runs in viewModelScope and stops when the
    * ViewModel is cleared.
    */
   val favoritePager = KeyedPagingState(
      nextKey = { key: Int -> key + 1 },
      onLoad = { page: Int, scope: PagingState2 ->
         viewModelScope.launch { scope.loadFavoritePage(page) }
      },
   )

   val historyPager = KeyedPagingState(
      nextKey = { key: Int -> key + 1 },
      onLoad = { page: Int, scope: PagingState2 ->
         viewModelScope.launch { scope.loadHistoryPage(page) }
      },
   )

   private suspend fun PagingState2.loadFavoritePage(page: Int) {
      val value = favoriteDao.getPageList(page, 20)
      delay(200)
      // A full page of 20 means more may follow; 13 rows marks the end. An exact multiple of 20
      // costs one extra, empty load.
      appendValue(value, value.size >= 20)
   }

   private suspend fun PagingState2.loadHistoryPage(page: Int) {
      val value = historyDao.getPageList(page, 20)
      delay(200)
      appendValue(value, value.size >= 20)
   }
}
