package presentation.screen.me

import com.selvovel.playlet.presentation.screen.me.MeViewModel
import kotlinx.coroutines.flow.update

/**
 * @description 加载历史记录的事件
 */
internal suspend fun LoadHistory(me: MeViewModel) {
    // 加载历史记录
    val historyList = me.historyDao.getPageList(1, 10) // 获取前10条历史记录

    // An empty page leaves the previous list in place, so the list is never cleared by a later
    // load.
    if (historyList.isNotEmpty()) {
        me._state.update { oldState ->
            oldState.copy(
                historyList = historyList
            )
        }
    }

}
