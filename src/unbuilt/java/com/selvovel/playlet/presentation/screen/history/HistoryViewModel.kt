package com.selvovel.playlet.presentation.screen.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvovel.playlet.data.database.dao.HistoryDao
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pagination.KeyedPagingState
import pagination.PagingState2
import app.state.EventBus

/**
 * 播放历史 ViewModel。
 */
internal class HistoryViewModel(
   private val historyDao: HistoryDao,
   private val eventBus: EventBus,
) : ViewModel() {

   /**
    * Page keys go up by one per load, each launched in viewModelScope.
    */
   val pager = KeyedPagingState(
      nextKey = { key: Int -> key + 1 },
      onLoad = { page: Int, scope: PagingState2 ->
         viewModelScope.launch { scope.loadHistoryPage(page) }
      },
   )

   private suspend fun PagingState2.loadHistoryPage(page: Int) {
      val value = historyDao.getPageList(page, 20)
      delay(200)
      // Fewer than 20 rows ends paging; exactly 20 asks for another page, which may be empty.
      appendValue(value, value.size >= 20)
   }

}
