package com.selvovel.playlet.presentation.screen.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvovel.playlet.data.repository.UserRepository
import com.selvovel.playlet.data.setting.UserSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.setting.SettingUiState

class SettingViewModel(
    private val userRepository: UserRepository
) : ViewModel() {

    private val _state = MutableStateFlow(SettingUiState())
    val state: StateFlow<SettingUiState> = _state.asStateFlow()

    /**
     * The stored flags are copied in synchronously, so the first emitted state already shows them
     * before the user info arrives.
     */
    init {
        _state.update {
            it.copy(
                enableRecommendAd = UserSettings.enableRecommendAd,
                enableRecommend = UserSettings.enableRecommend,
            )
        }
        // The user info lookup runs off the main thread. update is atomic, so writing state from
        // IO is allowed.
        viewModelScope.launch(Dispatchers.IO) {
            loadUserSettings()
        }
    }

    fun resetSettings() {
        _state.update {
            it.copy(
                dialogState = it.dialogState.copy(visible = false)
            )
        }
    }

    /**
     * Only userInfo is replaced. The flags set in init are kept.
     */
    private suspend fun loadUserSettings() {
        val userInfo = userRepository.getUserInfo()
        _state.update { it.copy(userInfo = userInfo) }
    }
}
