package com.selvovel.playlet.screen.home

import androidx.lifecycle.ViewModel
import app.home.HomeUiState
import com.selvovel.playlet.data.repository.DramaRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class HomeViewModel(
    repository: DramaRepository
) : ViewModel() {
    /**
     * The state starts at a default HomeUiState and is exposed read-only; the repository argument
     * is not kept.
     */
    private val mutableState = MutableStateFlow(HomeUiState())
    val state = mutableState.asStateFlow()

}
