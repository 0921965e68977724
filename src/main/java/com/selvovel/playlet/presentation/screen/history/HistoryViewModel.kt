/*
 * Loads play history page by page: the pager's requestPage launches a coroutine that fetches 20
 * rows from historyDao, waits 200 ms and appends them, and deleteSelected launches
 * DeleteAndEmitLambda in viewModelScope.
 */
package com.selvovel.playlet.presentation.screen.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.history.DeleteAndEmitLambda
import com.selvovel.playlet.data.database.dao.HistoryDao
import com.selvovel.playlet.data.database.entity.HistoryEntity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pagination.KeyedPagingState
import pagination.PagingState2
import app.state.EventBus

/**
 * 播放历史 ViewModel。
 */
class HistoryViewModel(
   internal val historyDao: HistoryDao,
   internal val eventBus: EventBus,
) : ViewModel() {

   val pager = KeyedPagingState(
      getId = { (this as HistoryEntity).id },
      requestPage = { pagingState: PagingState2, page: Int ->
         viewModelScope.launch { pagingState.loadHistoryPage(page) }
      },
   )

   private suspend fun PagingState2.loadHistoryPage(page: Int) {
      val value = historyDao.getPageList(page, 20)
      delay(200)
      // True only when a full 20-row page came back, so a table of exactly 20 rows needs one more,
      // empty, request before this turns false.
      PagingState2.appendPage(this, value, value.size >= 20)
   }

   fun deleteSelected() {
      viewModelScope.launch { DeleteAndEmitLambda() }
   }

}
