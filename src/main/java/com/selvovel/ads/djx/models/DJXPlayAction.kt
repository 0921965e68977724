/*
 * Commands that outside callers send to the player to change speed, switch episode or seek.
 */
package com.selvovel.ads.djx.models

import androidx.compose.runtime.Stable

/**
 * 播放控制指令（驱动器）
 * 用于外部请求内部执行的操作
 */
@Stable
sealed class DJXPlayAction {
    data class SetSpeed(val speed: Float) : DJXPlayAction()
    data class ChangeEpisode(val episode: Int) : DJXPlayAction()
    /**
     * The duration field holds the seek target position.
     */
    data class SeekTo(val duration: Long) : DJXPlayAction()
}
