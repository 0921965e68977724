/*
 * Holds the detail screen's state in one flow and changes it as the user favorites, likes, picks
 * episodes, toggles auto-play, goes fullscreen or shares. Every change goes through updateState,
 * which swaps a copied DetailUiState into mutableState, while the UI reads the read-only state.
 * Construction sets SDK readiness and starts watching completedEpisodes. Loading, liking and
 * history saving are run by helper objects given this view model, each in its own coroutine;
 * favorite and share-count calls are launched without waiting, and the state changes right away.
 */
package com.selvovel.playlet.activity.detail

import ads.SdkInitCallback
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.selvovel.playlet.presentation.screen.detail.DramaDetailParam
import com.selvovel.playlet.data.Constants
import com.selvovel.playlet.data.repository.DramaRepository
import app.detail.DetailLoader
import app.detail.DetailUiState
import app.detail.HistorySaver
import app.detail.IdleSdkState
import app.detail.ReadySdkState
import app.detail.ToggleLikeAction
import app.detail.favoriteDramaAction
import app.wxshare.WxApiHolder.wxApi
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.state.EventBus
import theme.ShareScene
import util.showMessage

class DetailViewModel(
    internal val repository: DramaRepository,
    internal val eventBus: EventBus,
) : ViewModel() {

    /**
     * Internal so code in the same module can reach it; outside callers get only the read-only
     * state below.
     */
    internal val mutableState = MutableStateFlow(DetailUiState())
    val state: StateFlow<DetailUiState> = mutableState.asStateFlow()

    /**
     * Set from outside; when null, a WeChat share goes out without a thumbnail.
     */
    var thumbnailData: ByteArray? = null
    /**
     * Set by setAutoPlayEnabled and never cleared within this class.
     */
    private var userInteracted = false
    internal var episodeIndex = 1

    /** Finished episodes; the count drives the auto-favorite at 5. */
    val completedEpisodes = MutableStateFlow(0)

    init {
        initSdkAndAutoFavorite()
    }

    private fun initSdkAndAutoFavorite() {
        // 是否已初始化看剧SDK
        if (DJXSdk.isStartSuccess()) {
            updateState { copy(sdkState = ReadySdkState) }
        } else {
            updateState { copy(sdkState = IdleSdkState) }
            // When the drama SDK has not started, readiness follows this start call: success marks
            // it ready, failure keeps it idle.
            TTAdSdk.start(SdkInitCallback(
                {
                    updateState { copy(sdkState = ReadySdkState) }
                },
                {
                    updateState { copy(sdkState = IdleSdkState) }
                },
            ))
        }

        // 监听计数，达到 5 时自动收藏
        completedEpisodes.onEach {
            // StateFlow drops equal repeated values, so this fires once per move onto 5: going
            // from 4 to 5 can favorite, but going from 5 to 6, or setting 5 again, does nothing.
            when (it) {
                // A drama whose id is not above zero, or one already favorited, is skipped, so
                // this never opens the removal dialog.
                5 -> if (state.value.drama.id > 0 && !state.value.drama.isFavorite) {
                    toggleFavorite()
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * 收藏剧集
     */
    fun toggleFavorite() {
        // Removal asks first: this branch only shows the confirm dialog, and the removal itself
        // runs in onConfirm.
        if (state.value.drama.isFavorite) {
            updateState {
                copy(
                    dialog = dialog.copy(
                        confirm = dialog.confirm.copy(
                            visible = true,
                            onConfirm = {
                                state.value.apply {
                                    // state.value is read when the user confirms, so the id is
                                    // that of the drama shown then; the flag and message change
                                    // without waiting for the repository.
                                    viewModelScope.launch {
                                        repository.unFavoriteDrama(drama.id)
                                    }
                                    showMessage("移除收藏成功")
                                    updateState {
                                        copy(
                                            drama = drama.copy(isFavorite = false),
                                            dialog = dialog.copy(confirm = dialog.confirm.copy(visible = false)),
                                        )
                                    }
                                }
                            },
                            onDismiss = {
                                updateState {
                                    copy(dialog = dialog.copy(confirm = dialog.confirm.copy(visible = false)))
                                }
                            },
                        ),
                    ),
                )
            }
        } else {
            // Adding needs no confirmation; the flag flips at once while the favorite call runs in
            // the background.
            viewModelScope.launch {
                favoriteDramaAction()
            }
            updateState { copy(drama = drama.copy(isFavorite = true)) }
            showMessage("收藏成功")
        }
    }

    /**
     * 加载剧集详情
     */
    fun loadDetail(param: DramaDetailParam) {
        viewModelScope.launch {
            // The loader gets this launch's coroutine scope; each call starts a new coroutine, and
            // earlier loads are not cancelled.
            DetailLoader(this@DetailViewModel, param)(this)
        }
    }

    /**
     * 选择剧集
     */
    fun selectEpisode(episodeIndex: Int, fromPlayer: Boolean) {
        // The index is kept only for the player's own page changes made before the user changed
        // auto-play; the UI state below always follows the new episode.
        if (!userInteracted && fromPlayer) {
            this.episodeIndex = episodeIndex
        }
        updateState {
            copy(player = player.copy(episode = episodeIndex))
        }
    }

    fun setFullscreen(full: Boolean) {
        updateState {
            copy(player = player.copy(isFull = full))
        }
    }

    /**
     * 设置自动播放
     */
    fun setAutoPlayEnabled(autoPlayEnabled: Boolean) {
        userInteracted = true
        updateState {
            // Enabling sets both flags; disabling only raises autoPlayDisabled, so enabling and
            // then disabling leaves both true.
            if (autoPlayEnabled)
                copy(dialog = dialog.copy(autoPlayEnabled = true, autoPlayDisabled = false))
            else copy(dialog = dialog.copy(autoPlayDisabled = true))
        }
    }

    /**
     * 分享到微信
     */
    fun shareToWeChat(scene: ShareScene) {
        // Without WeChat installed, the share stops here and no statistic is sent.
        if (wxApi.isWXAppInstalled.not()) {
            showMessage("请安装微信")
            return
        }
        val drama = mutableState.value.drama
        val title = "免费看《${drama.title}》"
        val description = drama.introduction
        val imageData = thumbnailData

        val webpage = WXWebpageObject().apply { webpageUrl = Constants.SHARE_URL }
        val msg = WXMediaMessage().apply {
            this.title = title
            this.description = description
            if (imageData != null) thumbData = imageData
            mediaObject = webpage
        }

        val req = SendMessageToWX.Req().apply {
            transaction = "webpage"
            message = msg
            // The enum's declaration position becomes the scene value, so reordering ShareScene
            // changes where the share goes.
            this.scene = scene.ordinal
        }

        wxApi.sendReq(req)
        // The count is reported once the request is handed to WeChat, whatever the user then does
        // there.
        viewModelScope.launch { repository.shareDramaStatistics(drama.id) }
    }

    /**
     * 点赞 / 取消点赞当前集
     */
    fun toggleLike() {
        viewModelScope.launch { ToggleLikeAction(this@DetailViewModel)() }
    }

    /**
     * 保存观看历史; it outlives the view model, so a save on leaving is not cancelled with it.
     */
    fun saveHistory() {
        viewModelScope.launch(NonCancellable) { HistorySaver(this@DetailViewModel)() }
    }

    /**
     * MutableStateFlow.update retries on concurrent writes, so the lambda may run more than once
     * and any side effects in it could repeat.
     */
    internal fun updateState(update: DetailUiState.() -> DetailUiState) {
        mutableState.update(update)
    }
}
