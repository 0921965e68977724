/*
 * Embeds the short-drama detail player in Compose. It builds an SDK config from DJXPlayerState,
 * creates the drama widget once, and hosts the widget's fragment in a FragmentContainerView
 * through AndroidView. Control runs both ways: SDK playback and unlock callbacks update
 * playerState and forward to its playListener and unlockListener, while the seek, speed and
 * episode lambdas on playerState drive the widget. Long press changes speed through playerState,
 * and keeping the screen on and tearing down the fragment follow the composable's time in the
 * composition.
 */
package com.selvovel.ads.djx.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView

import overlay.DramaOverlay

import com.bytedance.sdk.djx.DJXPlaySpeedScope
import com.bytedance.sdk.djx.DJXRewardAdResult
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod
import com.bytedance.sdk.djx.model.DJXUnlockModeType
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams

import com.selvovel.ads.djx.mappers.toDJXDrama

@Composable
fun DJXDetailPlayer(
    modifier: Modifier = Modifier,
    playerState: DJXPlayerState,
    customOverlay: DramaOverlay,
) {
    // 配置短剧详情页参数
    val config = remember {
        // Keyless remember, so the config is built from the playerState and overlay of the first
        // composition only; later changes to freeEpisodes or unlockEpisodesCount reach the SDK
        // only through reads that happen inside the listener bodies.
        createDramaDetailConfig(playerState, customOverlay)
    }
    // 创建短剧详情页面
    val dramaDetailWidget = remember {
        // Also read only once: dramaId, initEpisode and initDuration, the last truncated by
        // toInt() before it is passed as the starting position.
        val configParams = DJXWidgetDramaDetailParams
            .obtain(playerState.dramaId, playerState.initEpisode, config)
            .from(DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT)
            .currentDuration(playerState.initDuration.toInt())
        DJXSdk.factory().createDramaDetail(configParams)
    }
    // Keyed on the widget, so the callbacks are installed once and point at the live player for
    // seek, speed and episode switching.
    LaunchedEffect(dramaDetailWidget) {
        // seek 外部传入
        playerState.onSeekToCallback = { position ->
            dramaDetailWidget.seekTo(position)
        }
        // 倍速外部传入
        playerState.onSetSpeedCallback = { speed ->
            dramaDetailWidget.setSpeedPlay(
                speed, DJXPlaySpeedScope.DJX_VIDEO_SPEED_SCOPE_DRAMA
            )
        }
        playerState.onSwitchEpisode = { index ->
            dramaDetailWidget.setCurrentDramaIndex(index)
        }
    }

    // 使用 remember 确保 viewId 在 Composable 重组时保持不变
    val fragment = dramaDetailWidget.fragment
    val viewId = remember { View.generateViewId() }
    // Re-read on every recomposition, so long press is enabled while playbackSpeed is below 2f,
    // for example at 1.5f, and disabled from 2f upward.
    val canLongPress = playerState.playbackSpeed < 2f
    // 使用 AndroidView 集成 Fragment
    AndroidView(
        factory = { context: Context ->
            createFragmentContainer(viewId, fragment, context)
        },
        modifier = modifier
            .detectLongPress(canLongPress) { longPress ->
                onLongPressStateChange(playerState, longPress)
            }
    )
    // Requires the hosting context to be a FragmentActivity; the cast throws if it is not, whereas
    // createFragmentContainer only skips its transaction.
    val currentContext = LocalContext.current as FragmentActivity
    // Keeps the screen on only while this player is in the composition; on dispose it clears the
    // flag, removes the fragment and releases the player.
    DisposableEffect(Unit) {
        currentContext.window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        onDispose {
            currentContext.window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // commitAllowingStateLoss keeps the removal from throwing if the activity has already
            // saved its state when disposal runs; the widget is destroyed only after its fragment
            // has been removed.
            currentContext.supportFragmentManager.beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss()
            dramaDetailWidget.destroy()
        }
    }
}

/**
 * Press down turns on the state's long-press speed and release cancels it, so every press must be
 * followed by a release event.
 */
private fun onLongPressStateChange(state: DJXPlayerState, longPress: Boolean) {
    if (longPress) {
        state.longPressSpeed()
    } else {
        state.cancelLongPressSpeed()
    }
}

/**
 * 创建 Fragment 容器
 * @param viewId 容器 ID
 * @param fragment 要添加的 Fragment
 * @param context 上下文
 */
private fun createFragmentContainer(
    viewId: Int,
    fragment: Fragment,
    context: Context
): FragmentContainerView {
    val container = FragmentContainerView(context).apply {
        id = viewId
    }

    // 确保有合法的 FragmentManager
    if (context is FragmentActivity) {
        // commit() is asynchronous, so the fragment attaches after the container has been returned
        // and placed in the view tree; without a FragmentActivity the container stays empty.
        context.supportFragmentManager.beginTransaction()
            .replace(viewId, fragment) // 替换容器内容为 Fragment
            .commit()
    }
    return container
}

/**
 * 创建短剧详情页面配置
 * @param playerState 播放器状态
 * @param customOverlay 自定义弹窗
 */
private fun createDramaDetailConfig(
    playerState: DJXPlayerState,
    customOverlay: DramaOverlay
): DJXDramaDetailConfig {
    // 创建播放监听器
    val dramaListener = object : IDJXDramaListener() {
        override fun createCustomView(container: ViewGroup?, map: Map<String, Any>?): View? {
            // Returning null means the SDK gets no custom view for this call.
            if (container == null || map == null) return null
            // The overlay is composed with the drama mapped at creation time; it does not update
            // if the SDK later reports a different drama to this view.
            val drama = map.toDJXDrama()
            return ComposeView(container.context).apply {
                setContent {
                    customOverlay.invoke(drama)
                }
            }
        }

        override fun onDJXPageChange(position: Int, map: Map<String, Any>?) {
            val drama = map.toDJXDrama()
            // "id":"1",首次打开未播放
            if (drama.id != 1L || position != 0) {
                // Events are suppressed only when both conditions hold: position 0 with drama id 5
                // is forwarded, position 3 with id 1 is forwarded, and position 0 with id 1 is
                // dropped.
                playerState.playListener?.onPageChange(position, drama)
            }
        }

        override fun onDJXSeekTo(position: Int, endTime: Long) {
            playerState.playListener?.onSeekTo(position, endTime)
        }

        override fun onDJXVideoCompletion(map: Map<String, Any>?) {
            val drama = map.toDJXDrama()
            playerState.playListener?.onComplete(drama)
        }

        override fun onDJXVideoContinue(map: Map<String, Any>?) {
            val drama = map.toDJXDrama()
            playerState.playListener?.onResume(drama)
        }

        override fun onDJXVideoOver(map: Map<String, Any>?) {
            val drama = map.toDJXDrama()
            playerState.playListener?.onEnd(drama)
        }

        override fun onDJXVideoPause(map: Map<String, Any>?) {
            val drama = map.toDJXDrama()
            playerState.playListener?.onPause(drama)
            // Pause updates only the play flag, so playerState keeps the drama from the last play
            // event.
            playerState.updatePlayState(false)
        }

        override fun onDJXVideoPlay(map: Map<String, Any>?) {
            val drama = map.toDJXDrama()
            playerState.playListener?.onPlay(drama)
            // The drama is stored before the play flag flips to true, so observers that react to
            // the flag already see the new drama.
            playerState.updateDrama(drama)
            playerState.updatePlayState(true)
        }

        override fun onDurationChange(currentMs: Long) {
            playerState.playListener?.onDurationChange(currentMs)
            // A zero or negative currentMs still reaches playListener but never overwrites the
            // stored duration.
            if (currentMs > 0) {
                playerState.updateDuration(currentMs)
            }
        }
    }
    // Episodes up to freeEpisodes play freely; after that the SDK runs the unlock flow through the
    // listener below.
    return DJXDramaDetailConfig.obtain(
        DJXDramaUnlockAdMode.MODE_SPECIFIC,
        playerState.freeEpisodes,
        object : IDJXDramaUnlockListener {
            override fun showCustomAd(
                drama: com.bytedance.sdk.djx.model.DJXDrama,
                callback: IDJXDramaUnlockListener.CustomAdCallback
            ) {
                // The app's listener receives three lambdas that answer the SDK callback; the
                // reward value is wrapped in DJXRewardAdResult before it is handed back.
                playerState.unlockListener?.onShowCustomAd(
                    onShow = {
                        callback.onShow(it)
                    }, onRewardVerify = {
                        callback.onRewardVerify(DJXRewardAdResult(it))
                    }, onError = {
                        callback.onError()
                    })
            }

            override fun unlockFlowEnd(
                drama: com.bytedance.sdk.djx.model.DJXDrama,
                errCode: IDJXDramaUnlockListener.UnlockErrorStatus?,
                map: Map<String, Any>?
            ) {
                // A null errCode is passed as null, otherwise as the enum constant's name string.
                playerState.unlockListener?.onUnlockEnd(
                    drama.toDJXDrama(),
                    errCode?.name
                )
            }

            override fun unlockFlowStart(
                drama: com.bytedance.sdk.djx.model.DJXDrama,
                callback: IDJXDramaUnlockListener.UnlockCallback,
                map: Map<String, Any>?
            ) {
                // Starts as an ad-method unlock of unlockEpisodesCount episodes with
                // updateTotalSelectInfo false; it is a var so the branches below can replace it
                // with a copy.
                var unlockInfo = DJXDramaUnlockInfo(
                    drama.id, playerState.unlockEpisodesCount,
                    DJXDramaUnlockMethod.METHOD_AD, firstUnlock = false, null,
                    updateTotalSelectInfo = false,
                    DJXUnlockModeType.UNLOCKTYPE_DEFAULT
                )
                // Both branches answer with callback.onConfirm and differ only in
                // updateTotalSelectInfo: false on confirm and true on cancel.
                playerState.unlockListener?.onUnlockStart(
                    drama.toDJXDrama(),
                    onConfirm = {
                        unlockInfo = unlockInfo.copy(updateTotalSelectInfo = false)
                        callback.onConfirm(unlockInfo)
                    },
                    onCancel = {
                        unlockInfo = unlockInfo.copy(updateTotalSelectInfo = true)
                        callback.onConfirm(unlockInfo)
                    }
                )
            }
        })
        .apply {
            hideMore(true)//隐藏右上角更多按钮
            hideTopInfo(true)//隐藏顶部节数标题
            hideBack(true) { }//隐藏返回按钮，点击不做处理
            hideBottomInfo(true)//隐藏底部片名、简介
            hideFavorButton(true)//隐藏右上角收藏按钮
            hideLikeButton(true)//隐藏右侧操作区点赞
            hideLongClickSpeed(true)//隐藏长按加速、文案、icon等
            hideRewardDialog(true)//隐藏看剧得金币弹窗
            hideDoubleClick(true)//隐藏点赞动画
            setBottomOffset(0)//底部内边距
            // Installs the listener built above, so every playback event from this widget is
            // routed into playerState.
            listener(dramaListener)
        }
}
