package com.selvovel.playlet.presentation.screen.me

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvovel.playlet.data.database.dao.HistoryDao
import app.state.EventBus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.selvovel.playlet.data.setting.UserSession
import presentation.screen.me.FilterCollector
import presentation.screen.me.LoadHistory
import presentation.screen.me.MeEventCollector
import presentation.screen.me.MeUiState

class MeViewModel(
    internal val historyDao: HistoryDao,
    private val eventBus: EventBus,
) : ViewModel() {

    /**
     * Single source of UI state. Every writer goes through update, so concurrent collectors can't
     * lose each other's fields.
     */
    internal val _state = MutableStateFlow(MeUiState())
    val state: StateFlow<MeUiState> = _state.asStateFlow()

    /**
     * The three loaders run as separate coroutines with no ordering between them.
     */
    init {
        loadUserInfo()
        loadHistory()
        observeHistoryEntries()
    }

    private fun loadUserInfo() {
        viewModelScope.launch {
            UserSession.currentUserFlow.collect { userInfo ->
                _state.update { it.copy(userInfo = userInfo) }
            }
        }
    }

    /**
     * One-shot read of recent histories. It writes the same historyList field as
     * observeHistoryEntries, so whichever update lands last is what the screen shows.
     */
    private fun loadHistory() {
        viewModelScope.launch {
            LoadHistory(this@MeViewModel)
        }
    }

    /**
     * Reloads the histories each time the event bus carries LoadStatus.Idle, which is sent after
     * history changes. It runs until viewModelScope is cancelled.
     */
    private fun observeHistoryEntries() {
        viewModelScope.launch {
            eventBus.events.collect(FilterCollector(MeEventCollector(this@MeViewModel)))
        }
    }

}
