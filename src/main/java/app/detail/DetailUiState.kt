package app.detail

import com.selvovel.playlet.data.model.Drama

/**
 * Every field has a default, so DetailUiState() describes an idle screen with no drama loaded.
 */
data class DetailUiState(
    val sdkState: SdkState = IdleSdkState,
    val loadState: LoadState = IdleLoadState,
    val drama: Drama = Drama(),
    val player: PlayerState = PlayerState(),
    val dialog: DialogState = DialogState(),
    val likedEpisodes: List<Int> = emptyList()
)
