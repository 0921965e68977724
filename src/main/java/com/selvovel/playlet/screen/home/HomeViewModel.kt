package com.selvovel.playlet.screen.home

import androidx.lifecycle.ViewModel
import app.home.HomeUiState
import com.selvovel.playlet.data.repository.DramaRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class HomeViewModel(
    repository: DramaRepository
) : ViewModel() {
    /**
     * The state starts at a default HomeUiState and is exposed read-only; the repository argument
     * is not kept.
     */
    private val mutableState = MutableStateFlow(HomeUiState())
    val state = mutableState.asStateFlow()

    /** The playing episode's length (ms), reported when it starts. */
    fun onVideoPlay(videoDuration: Int) = mutableState.update { it.copy(videoDuration = videoDuration) }

    /** The play position (ms) as it advances. */
    fun onProgressChange(duration: Long) = mutableState.update { it.copy(duration = duration) }

    fun onDragChange(isDrag: Boolean) = mutableState.update { it.copy(isDrag = isDrag) }

    /** True while the player is long-pressed (2x speed). */
    fun onLongPress(isLongPress: Boolean) = mutableState.update { it.copy(isLongPress = isLongPress) }
}
