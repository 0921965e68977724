/*
 * Embeds the short-drama SDK's draw widget in Compose by hosting its Fragment inside a
 * FragmentContainerView, with visibility and maximum lifecycle driven by isActive. Widget params
 * are built once, and their listener feeds page, play, pause and duration events into playerState
 * and its optional playListener. The listener also renders customOverlay in a ComposeView for each
 * drama. playerState's seek and speed callbacks stay bound to the widget until disposal, which
 * resets the global speed, removes the fragment and destroys the widget.
 */
package com.selvovel.ads.djx.ui

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import overlay.DramaOverlay
import co.touchlab.kermit.Logger
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams
import com.selvovel.ads.djx.getDJXManager
import com.selvovel.ads.djx.mappers.toDJXDrama

@Composable
fun DJXDrawPlayer(
    modifier: Modifier,
    isActive: Boolean,
    playerState: DJXPlayerState,
    customOverlay: DramaOverlay?,
) {
    // The host must be a FragmentActivity, because this unchecked cast throws for any other
    // context.
    val activity = LocalContext.current as FragmentActivity

    // 1. 创建 Widget 参数 (仅创建一次)
    val params = remember {
        DJXWidgetDrawParams.obtain().apply {
            hideChannelName(true)
            dramaFree(20)
            hideClose(true, null)
            hideLongClickSpeed(true)
            hideDramaInfo(true)
            hideLikeButton(true)
            hideFavorButton(true)
            hideDoubleClickLike(true)
            hideDramaEnter(true)
            setEnterDelegate { _, _, _ ->
            }
            listener(object : IDJXDrawListener() {
                override fun createCustomView(
                    container: ViewGroup?,
                    map: Map<String, Any>?
                ): View? {
                    // An overlay is built only when the container, the map and customOverlay are
                    // all non-null; otherwise null is returned.
                    if (container != null && map != null && customOverlay != null) {
                        val drama = map.toDJXDrama()
                        val overlayView = ComposeView(container.context).apply {
                            setContent {
                                customOverlay.invoke(drama)

                            }
                        }
                        return overlayView
                    }
                    return null
                }

                // The listener hears about the new page before playerState is updated with the
                // drama.
                override fun onDJXPageChange(position: Int, map: Map<String, Any>?) {
                    val drama = map.toDJXDrama()
                    playerState.playListener?.onPageChange(position, drama)
                    playerState.updateDrama(drama)
                }

                override fun onDJXRequestFail(code: Int, message: String?, map: Map<String, Any>?) {
                    Logger.d("DJXManager \"onDJXRequestFail: $code, $message, $map\"")
                }

                override fun onDJXRequestStart(map: Map<String, Any>?) {
                    map.toDJXDrama()
                }

                override fun onDJXVideoPause(map: Map<String, Any>) {
                    playerState.updatePlayState(false)
                    playerState.playListener?.onPause(map.toDJXDrama())
                }

                override fun onDJXVideoPlay(map: Map<String, Any>?) {
                    // 只在第一次初始化时更新剧集
                    val drama = map.toDJXDrama()
                    // An id of 0L marks that no drama has been set yet, so only the first play
                    // seeds currentDrama. Later drama changes arrive through onDJXPageChange.
                    if (playerState.currentDrama.id == 0L) {
                        playerState.updateDrama(drama)
                    }
                    playerState.updatePlayState(true)
                    playerState.playListener?.onPlay(map.toDJXDrama())
                }

                // The value is passed on unchanged, both to updateDuration and to the listener.
                override fun onDurationChange(currentMs: Long) {
                    playerState.updateDuration(currentMs)
                    playerState.playListener?.onDurationChange(currentMs)

                }
            })
        }
    }

    // 2. 创建 Widget 实例 (仅创建一次)
    val widget: IDJXWidget = remember {
        DJXSdk.factory().createDraw(params)
    }
    // 绑定播放控制回调
    DisposableEffect(widget) {
        playerState.onSeekToCallback = { position ->
            widget.seekTo(position)
        }

        playerState.onSetSpeedCallback = { speed ->
            getDJXManager().service().setGlobalSpeedPlay(speed)
        }

        onDispose {
            // 恢复播放速度
            getDJXManager().service().setGlobalSpeedPlay(1.0f)
            val ownFragment = widget.fragment
            // Removal is skipped if the fragment was never added or the activity's manager is
            // already destroyed. commitAllowingStateLoss avoids an exception when the state has
            // already been saved.
            if (ownFragment.isAdded && !activity.supportFragmentManager.isDestroyed) {
                activity.supportFragmentManager.beginTransaction()
                    .remove(ownFragment)
                    .commitAllowingStateLoss()
            }
            widget.destroy()
        }
    }

    // 3. 获取DJX内部的Fragment
    val fragment: Fragment = widget.fragment

    // 4. 创建一个唯一的ID用于FragmentContainerView
    val viewId = remember { View.generateViewId() }

    // 用于跟踪Fragment的隐藏状态
    val isHidden = remember { mutableStateOf(true) }

    // 根据激活状态执行相应的Fragment事务
    AndroidView(
        factory = { context ->
            // 创建一个空的FragmentContainerView占位符
            FragmentContainerView(context).apply {
                // The id comes from remember, so the factory, the transactions and the update
                // block all refer to the same container.
                id = viewId

                // 立即在Activity中添加Fragment，生命周期最多到 STARTED
                if (context is FragmentActivity) {
                    // Capping the lifecycle at STARTED creates the fragment's view without
                    // resuming playback, until an active update raises the cap to RESUMED.
                    context.supportFragmentManager
                        .beginTransaction()
                        .add(id, fragment)
                        .setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                        .commit()
                }
            }
        },
        modifier = modifier.detectLongPress(
            enable = playerState.playbackSpeed < 2.0f,
            onLongPress = { isPressed ->
                if (isPressed) {
                    // Long press is enabled only below 2.0x. At a playbackSpeed of 1.0 a press
                    // calls longPressSpeed and release cancels it, while at 2.0 the gesture is
                    // off.
                    playerState.longPressSpeed()
                } else {
                    playerState.cancelLongPressSpeed()
                }
            },
        ),
        update = { container ->
            val context = container.context
            if (context is FragmentActivity) {
                // update runs on every recomposition, so the show transaction is committed again
                // each time the page is active.
                if (isActive) {
                    // 显示并完全启动Fragment
                    context.supportFragmentManager.beginTransaction()
                        .show(fragment)
                        .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                        .commit()
                    isHidden.value = false
                } else {
                    // 隐藏但不销毁Fragment
                    if (!isHidden.value) {
                        // The isHidden guard makes hide run only after a show. Because isHidden
                        // starts true, a page that first appears inactive commits no hide and
                        // stays at the STARTED cap set in the factory.
                        context.supportFragmentManager.beginTransaction().hide(fragment)
                            .setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                            .commit()
                        isHidden.value = true
                    }
                }
            }
        }
    )
    // The screen is kept on only while this page is active; when the active page becomes inactive
    // or leaves, the flag is cleared for the whole window before another page sets it.
    DisposableEffect(isActive) {
        if (isActive) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        onDispose {
            // onDispose sees the isActive of its own effect instance, so only the instance that
            // added the flag clears it when the key flips or the page leaves.
            if (isActive) {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }
}
