/*
 * Shows one drama's detail page. The view model loads the drama for the given params, and once
 * both the drama and the drama SDK are ready, the SDK player fills the screen together with the
 * app's overlay, an episode bar, the top bar and the sheets and dialogs around it. Player events
 * flow back into the view model: page changes save history and select the new episode, position
 * ticks update the stored duration, and completions raise a counter. Unlock requests from the SDK
 * wait in local state as a confirm/cancel pair until the unlock dialog answers, and a reward ad's
 * events are wired straight to the SDK's unlock callbacks.
 */
package detail

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import ads.RewardAdCallbacks
import ads.RewardVideoLoadListener
import ads.RewardVideoSlotFactory
import app.detail.DetailUiState
import app.detail.ErrorState
import app.detail.LoadedStatus
import app.detail.NotFoundStatus
import app.detail.ReadySdkState
import app.dialog.ShareBottomSheet
import app.dialog.rememberBottomSheetDialogState
import app.ui.components.BottomOperationView
import app.ui.components.EpisodesDialog
import app.ui.components.OverlayView
import app.ui.components.TopBar
import app.ui.components.UnlockAdDialog
import app.ui.components2.ScaffoldComponents
import app.ui.state.EmptyContent
import app.ui.state.ErrorContent
import app.ui.state.LoadingContent
import bottomsheet.SheetDetent
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.selvovel.ads.djx.models.DJXDrama
import com.selvovel.ads.djx.models.DJXPlayListener
import com.selvovel.ads.djx.models.DJXUnlockListener
import com.selvovel.ads.djx.ui.DJXDetailPlayer
import com.selvovel.ads.djx.ui.rememberDJXDrawPlayerState
import com.selvovel.playlet.activity.detail.DetailViewModel
import com.selvovel.playlet.data.setting.AppSettings
import com.selvovel.playlet.presentation.screen.detail.DramaDetailParam
import org.koin.compose.viewmodel.koinViewModel
import theme.AppTheme
import theme.ShareScene

/**
 * 短剧详情 / 播放页: the drama SDK's detail player with the app's top bar, overlay, episode bar,
 * episodes sheet, unlock dialog and share sheet. The watch history is saved on leaving.
 */
@Composable
fun DetailScreen(params: DramaDetailParam, onBack: () -> Unit) {
    // koinViewModel ties the view model to the nearest ViewModelStoreOwner, so recomposition does
    // not create a new one.
    val model: DetailViewModel = koinViewModel()
    // Every new state recomposes the screen, and state.loadState together with state.sdkState
    // decide what the Box shows.
    val state by model.state.collectAsState()
    // The effect is keyed on params, so a different param object reloads while recomposition with
    // equal params does not. The same call is also the error content's retry action.
    LaunchedEffect(params) { model.loadDetail(params) }

    // When loaded but the SDK is not ready yet, the LoadedStatus branch composes nothing, and only
    // this black background shows.
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        when (val loadState = state.loadState) {
            // The player needs both the drama and a started drama SDK.
            LoadedStatus -> if (state.sdkState == ReadySdkState) PlayerContent(model, state, onBack)
            NotFoundStatus -> EmptyContent(modifier = Modifier.fillMaxSize())
            is ErrorState -> ErrorContent(loadState.exception, Modifier.fillMaxSize()) { model.loadDetail(params) }
            else -> LoadingContent(Modifier.fillMaxSize())
        }
    }
    // The alert dialog sits outside the Box, so it can show in every load state. Its content comes
    // from state.dialog.confirm.
    ScaffoldComponents.AppAlertDialog(state.dialog.confirm)
    // Keyed on Unit, so onDispose runs once, when the screen leaves composition. This is the last
    // of three saveHistory call sites, next to onPageChange and the episode picker.
    DisposableEffect(Unit) { onDispose { model.saveHistory() } }
}

/**
 * Composed only while the drama is loaded and the SDK is ready, so state.drama is complete here.
 * The player starts from state.player's episode and duration.
 */
@Composable
private fun PlayerContent(model: DetailViewModel, state: DetailUiState, onBack: () -> Unit) {
    val drama = state.drama
    // The cast requires the composition to be hosted directly by an Activity, or it throws
    // ClassCastException. The ad loader below needs that activity.
    val activity = LocalContext.current as Activity
    // Two independent sheet states. Each sheet opens when its targetDetent is set to Expanded.
    val episodesSheet = rememberBottomSheetDialogState()
    val shareSheet = rememberBottomSheetDialogState()
    // The drama SDK's pending unlock request (go on, cancel) while the dialog asks.
    val unlock = remember { mutableStateOf<Pair<() -> Unit, () -> Unit>?>(null) }
    // The free episode count and the episodes unlocked per ad are read from AppSettings when this
    // composes.
    val playerState = rememberDJXDrawPlayerState(
        dramaId = drama.thirdId,
        initEpisode = state.player.episode,
        initDuration = state.player.duration,
        freeEpisodes = AppSettings.freeEpisodes,
        unlockEpisodesCount = AppSettings.lockSet,
        unlockListener = object : DJXUnlockListener {
            override fun onUnlockStart(drama: DJXDrama, onConfirm: () -> Unit, onCancel: () -> Unit) {
                // Only stored here. The UnlockAdDialog at the end shows while the pair is
                // non-null. A new request replaces a pending one.
                unlock.value = onConfirm to onCancel
            }

            override fun onUnlockEnd(drama: DJXDrama, errorCode: String?) {}

            // 激励视频: the reward ad's callbacks go to the SDK's unlock callbacks.
            override fun onShowCustomAd(
                onShow: (String) -> Unit,
                onRewardVerify: ((Boolean) -> Unit)?,
                onError: (() -> Unit)?
            ) {
                // Maps ad events onto the SDK callbacks. A show passes the ecpm, or an empty
                // string when the ad has none. A reward passes only the verify flag. An error
                // drops its details. Absent nullable callbacks are skipped.
                val callbacks = RewardAdCallbacks().apply {
                    this.onShow = { onShow(it.ecpm ?: "") }
                    onReward = { isReward, _, _ -> onRewardVerify?.invoke(isReward) }
                    this.onError = { _, _ -> onError?.invoke() }
                }
                // A new AdNative is created for each request from the current activity, and the
                // load listener gets both the callbacks and the activity.
                TTAdSdk.getAdManager().createAdNative(activity)
                    .loadRewardVideoAd(RewardVideoSlotFactory.createSlot(), RewardVideoLoadListener(callbacks, activity))
            }
        },
        playListener = object : DJXPlayListener {
            // A new episode: the one left is saved to the history first.
            override fun onPageChange(position: Int, drama: DJXDrama) {
                // saveHistory must run before selectEpisode, so it still sees the episode being
                // left. Swapping the two calls would record the new episode instead.
                model.saveHistory()
                // Passes true here. The episode sheet passes false, after it has switched the
                // player itself.
                model.selectEpisode(drama.currentEpisode, true)
            }

            override fun onDurationChange(currentMs: Long) {
                // Every position tick copies the state, so collectors recompose at the player's
                // tick rate. This stored duration is what initDuration reads.
                model.updateState { copy(player = player.copy(duration = currentMs)) }
            }

            // Every finished episode counts toward the automatic favorite.
            override fun onComplete(drama: DJXDrama) {
                model.completedEpisodes.value++
            }
        },
    )

    // The player gets all the height that the 50 dp operation bar and the navigation bar inset
    // leave.
    Column(Modifier.fillMaxSize()) {
        DJXDetailPlayer(Modifier.weight(1f), playerState) { current ->
            // The overlay is composed inside the player's own view, so it reads the state itself.
            val overlayState by model.state.collectAsState()
            // The overlay gets its own AppTheme, with the default light colors.
            AppTheme {
                // The drama is copied with the player's current episode, so the overlay shows the
                // episode on screen. It hides in full screen and during long-press speed. liked
                // checks that same episode.
                OverlayView(
                    drama = overlayState.drama.copy(currentEpisode = current.currentEpisode),
                    hidden = overlayState.player.isFull || playerState.isLongPressSpeed,
                    favorited = overlayState.drama.isFavorite,
                    liked = current.currentEpisode in overlayState.likedEpisodes,
                    onFavoriteClick = model::toggleFavorite,
                    onLikeClick = model::toggleLike,
                    onShareClick = { shareSheet.bottomSheetState.targetDetent = SheetDetent.Expanded }
                )
            }
        }
        // 50 dp tall above the navigation bar inset, with 15 dp side padding.
        Box(Modifier.fillMaxWidth().navigationBarsPadding().height(50.dp).padding(horizontal = 15.dp)) {
            // For a total of 80 the label reads 选集·全80集. The countdown shows during a draw ad, and
            // the full-screen button flips state.player.isFull through the view model.
            BottomOperationView(
                text = "选集·全${drama.total}集",
                isLongPressing = playerState.isLongPressSpeed,
                showCountdown = state.player.inDrawAd,
                isFullScreen = state.player.isFull,
                onClickFull = { model.setFullscreen(!state.player.isFull) },
                onClickSelection = { episodesSheet.bottomSheetState.targetDetent = SheetDetent.Expanded },
            )
        }
    }
    // Placed after the Column in the same scope, so it is drawn over the player. Speed picks go
    // straight to the player state.
    TopBar(
        episode = state.player.episode,
        speed = playerState.playbackSpeed,
        showEpisode = true,
        showSpeed = true,
        onBack = onBack,
        onSpeedSelected = playerState::setSpeed
    )
    // Saves history for the episode being left, switches the player, records the pick, then hides
    // the sheet. This is the same save-then-select order as onPageChange.
    EpisodesDialog(episodesSheet, state.player.episode, drama) { index ->
        model.saveHistory()
        playerState.switchEpisode(index)
        model.selectEpisode(index, false)
        episodesSheet.bottomSheetState.targetDetent = SheetDetent.Hidden
    }
    // The two buttons map to the two WeChat scenes: timeline and chat session.
    ShareBottomSheet(
        shareSheet,
        onPyqClick = { model.shareToWeChat(ShareScene.Timeline) },
        onWxClick = { model.shareToWeChat(ShareScene.Session) }
    )
    // Each button clears the pending pair before calling its callback. This closes the dialog, and
    // a request raised from inside the callback opens it again. adsRemaining and coins are fixed
    // at 1 and 0.
    unlock.value?.let { (onConfirm, onCancel) ->
        UnlockAdDialog(
            visible = true,
            adsRemaining = 1,
            coins = 0,
            onDismiss = { unlock.value = null; onCancel() },
            onConfirm = { unlock.value = null; onConfirm() }
        )
    }
}
