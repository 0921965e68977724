/*
 * Builds the settings screen state. During construction it copies two recommendation flags from
 * UserSettings, then reads the current user from UserSession on the IO dispatcher. dismissDialog
 * only hides the dialog.
 */
package com.selvovel.playlet.presentation.screen.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvovel.playlet.data.repository.UserRepository
import com.selvovel.playlet.data.setting.UserSession
import com.selvovel.playlet.data.setting.UserSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.setting.SettingUiState

class SettingViewModel(
    val userRepository: UserRepository
) : ViewModel() {

    @JvmField
    val mutableState = MutableStateFlow(SettingUiState())
    val state: StateFlow<SettingUiState> = mutableState.asStateFlow()

    init {
        // The flags are read once, so this state does not follow later changes to UserSettings.
        mutableState.update {
            it.copy(
                enableRecommendAd = UserSettings.enableRecommendAd,
                enableRecommend = UserSettings.enableRecommend,
            )
        }
        viewModelScope.launch(Dispatchers.IO) {
            loadUserInfo()
        }
    }

    fun dismissDialog() {
        // Only visible changes; the dialog's other fields stay as they were.
        mutableState.update {
            it.copy(
                dialogState = it.dialogState.copy(visible = false)
            )
        }
    }

    private suspend fun loadUserInfo() {
        // currentUser is read once as a snapshot, so userInfo does not follow later changes to the
        // session.
        val userInfo = UserSession.currentUser
        mutableState.update { it.copy(userInfo = userInfo) }
    }
}
