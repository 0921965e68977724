/*
 * Backs a screen with two paged lists, favorites and history, and a set of selected ids. Each
 * pager's requestPage launches a coroutine that loads a 20-row page from the DAO, waits 200 ms and
 * appends it. Any bus event refreshes both pagers, and removals go to deleteFavoritesByIds or
 * deleteHistoryByIds together with this view model.
 */
package com.selvovel.playlet.presentation.screen.favorite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvovel.playlet.data.database.dao.FavoriteDao
import com.selvovel.playlet.data.database.dao.HistoryDao
import com.selvovel.playlet.data.database.entity.FavoriteEntity
import com.selvovel.playlet.data.database.entity.HistoryEntity
import favoriteScreen.deleteFavoritesByIds
import favoriteScreen.deleteHistoryByIds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pagination.KeyedPagingState
import pagination.PagingState2
import selection.SelectionState
import app.state.EventBus

class FavoriteViewModel(
   internal val historyDao: HistoryDao,
   internal val favoriteDao: FavoriteDao,
   internal val eventBus: EventBus,
) : ViewModel() {

   val selection = SelectionState<Long>()

   var initialLoad = true

   init {
      // 收到事件后刷新两个列表
      viewModelScope.launch {
         // The event payload is ignored, and collection lasts as long as viewModelScope.
         eventBus.events.collect {
            favoritePager.refresh()
            historyPager.refresh()
         }
      }
   }

   fun onRemoveFavorite(ids: List<Long>) {
      viewModelScope.launch { deleteFavoritesByIds(this@FavoriteViewModel, ids) }
   }

   fun onRemoveHistory(ids: List<Long>) {
      viewModelScope.launch { deleteHistoryByIds(this@FavoriteViewModel, ids) }
   }

   fun toggleSelection(id: Long) {
      // A new value is assigned instead of mutating the current one, and the contains check keeps
      // an id from being added twice.
      if (selection.selected.contains(id)) {
         selection.selectedState.value = selection.selected - id
      } else {
         selection.selectedState.value = selection.selected + id
      }
   }

   /**
    * Items arrive as the lambda's receiver, and one that is not a FavoriteEntity throws
    * ClassCastException.
    */
   val favoritePager = KeyedPagingState(
      getId = { (this as FavoriteEntity).id },
      requestPage = { pagingState: PagingState2, page: Int ->
         viewModelScope.launch { pagingState.loadFavoritePage(page) }
      },
   )

   val historyPager = KeyedPagingState(
      getId = { (this as HistoryEntity).id },
      requestPage = { pagingState: PagingState2, page: Int ->
         viewModelScope.launch { pagingState.loadHistoryPage(page) }
      },
   )

   private suspend fun PagingState2.loadFavoritePage(page: Int) {
      val value = favoriteDao.getPageList(page, 20)
      delay(200)
      // Passes true only for a full page: 20 rows give true, and 7 give false.
      PagingState2.appendPage(this, value, value.size >= 20)
   }

   private suspend fun PagingState2.loadHistoryPage(page: Int) {
      val value = historyDao.getPageList(page, 20)
      delay(200)
      PagingState2.appendPage(this, value, value.size >= 20)
   }
}
