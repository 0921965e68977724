/*
 * Holds the detail screen's immutable UI snapshot; its defaults form the idle starting state, and
 * updates replace it by copy.
 */
package app.detail

import com.selvovel.playlet.data.model.Drama

data class DetailUiState(
    val sdkState: SdkState = IdleSdkState,
    val loadState: LoadState = IdleLoadState,
    val drama: Drama = Drama(),
    val player: PlayerState = PlayerState(),
    val dialog: DialogState = DialogState(),
    val likedEpisodes: List<Int> = emptyList()
)

/**
 * Sealed, so an exhaustive when covers these objects plus ErrorState, which implements both this
 * and LoadState.
 */
sealed interface SdkState
data object IdleSdkState : SdkState
data object ReadySdkState : SdkState

sealed interface LoadState
data object IdleLoadState : LoadState
data object NotFoundStatus : LoadState
data object LoadedStatus : LoadState

/**
 * The screen's dialogs: the confirm dialog (asked before removing a favorite) and the auto-play flags.
 */
data class DialogState(
    val confirm: app.ui.components2.DialogState = app.ui.components2.DialogState(message = "确定取消收藏吗？"),
    val autoPlayEnabled: Boolean = false,
    val autoPlayDisabled: Boolean = false,
)
