package presentation.screen.me

import com.selvovel.playlet.presentation.screen.me.MeViewModel
import kotlinx.coroutines.flow.update

/**
 * @description 加载历史记录的事件
 */
internal suspend fun LoadHistory(me: MeViewModel) {
    // 加载历史记录
    val historyList = me.historyDao.getPageList(1, 10) // 获取前10条历史记录

    // The strip shows what the table holds; an empty page hides it.
    me._state.update { oldState ->
        oldState.copy(
            historyList = historyList
        )
    }

}
