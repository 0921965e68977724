/*
 * Holds what the settings screen shows; the isLoggedIn default calls UserSession.isLoggedIn() each
 * time an instance is built without that argument.
 */
package app.setting

import app.ui.components2.DialogState
import com.selvovel.playlet.data.model.UserInfo
import com.selvovel.playlet.data.setting.UserSession

data class SettingUiState(
    val enableRecommendAd: Boolean = true,
    val enableRecommend: Boolean = true,
    val cacheSize: String = "0M",
    val dialogState: DialogState = DialogState(),
    val isLoggedIn: Boolean = UserSession.isLoggedIn(),
    val userInfo: UserInfo? = null,
)
