package theater

import com.selvovel.playlet.data.Constants

/**
 * UI 状态
 */
data class TheaterUiState(
    val loading: Boolean = true,
    val hotSearchWords: List<String> = emptyList(),


    val categoryList: List<String> = emptyList(),
    val filterCategory: String = "",
    val menuList: List<String> = Constants.TAB_MENU,
    val tabSelectedIndex: Int = 0,

    val historyState: HistoryState = HistoryState()
)
