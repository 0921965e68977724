package presentation.screen.me

import com.selvovel.playlet.data.database.entity.HistoryEntity
import com.selvovel.playlet.data.model.UserInfo

/**
 * @description 个人中心的UI状态
 *
 * Screen data class for Me screen.
 */
data class MeUiState(
    // 历史播放列表
    val historyList: List<HistoryEntity> = emptyList(),
    // 用户信息
    val userInfo: UserInfo? = null
)
