/*
 * Keeps the observable playback state of a drama player for Compose and passes commands from the
 * UI to the player through callbacks. Each public property reads a snapshot state and has a
 * private setter, so composables that read it recompose when it changes, and only this class
 * writes it. The player reports progress through the internal update methods and
 * setPlayStateFailed. UI calls such as setSpeed, seekTo and switchEpisode first change local
 * state, then invoke callbacks that the player side assigns.
 */
package com.selvovel.ads.djx.ui

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf

import com.selvovel.ads.djx.models.DJXDrama
import com.selvovel.ads.djx.models.DJXPlayListener
import com.selvovel.ads.djx.models.DJXUnlockListener

class DJXPlayerState(
    val dramaId: Long = 0L,
    initSpeed: Float = 1f,
    val initEpisode: Int = 1,
    val initDuration: Long = 0L,
    val freeEpisodes: Int = 20,
    val unlockEpisodesCount: Int = 10,
    val unlockListener: DJXUnlockListener? = null,
    val playListener: DJXPlayListener? = null
) {
    /**
     * Backing snapshot states; the properties below only wrap their values.
     */
    private val _isPlaying = mutableStateOf(false)
    private val _currentDrama = mutableStateOf<DJXDrama>(DJXDrama())
    private val _currentDuration = mutableLongStateOf(0L)
    private val _playbackSpeed = mutableFloatStateOf(initSpeed)
    private val _currentEpisode = mutableStateOf(initEpisode)
    private val _isLongPressSpeed = mutableStateOf(false)
    private val _playState = mutableStateOf(PlayState.IDLE)

    var isPlaying: Boolean
        get() = _isPlaying.value
        private set(value) { _isPlaying.value = value }

    var currentDrama: DJXDrama
        get() = _currentDrama.value
        private set(value) { _currentDrama.value = value }

    var currentDuration: Long
        get() = _currentDuration.longValue
        private set(value) { _currentDuration.longValue = value }

    var playbackSpeed: Float
        get() = _playbackSpeed.floatValue
        private set(value) { _playbackSpeed.floatValue = value }

    var currentEpisode: Int
        get() = _currentEpisode.value
        private set(value) { _currentEpisode.value = value }

    var isLongPressSpeed: Boolean
        get() = _isLongPressSpeed.value
        private set(value) { _isLongPressSpeed.value = value }

    var playState: PlayState
        get() = _playState.value
        private set(value) { _playState.value = value }

    /**
     * Maps the flag only to PLAYING or PAUSED, so IDLE comes only from switchEpisode and FAILED
     * only from setPlayStateFailed.
     */
    internal fun updatePlayState(playing: Boolean) {
        isPlaying = playing
        playState = if (playing) PlayState.PLAYING else PlayState.PAUSED
    }

    internal fun updateDuration(duration: Long) {
        currentDuration = duration
    }

    internal fun updateDrama(drama: DJXDrama) {
        currentDrama = drama
    }

    internal fun updateCurrentEpisode(episode: Int) {
        currentEpisode = episode
    }

    /**
     * Until these are assigned, commands change only local state and reach no player.
     */
    internal var onSetSpeedCallback: ((Float) -> Unit)? = null
    internal var onSeekToCallback: ((Long) -> Unit)? = null
    internal var onSwitchEpisode: ((Int) -> Unit)? = null

    fun setSpeed(speed: Float) {
        playbackSpeed = speed
        onSetSpeedCallback?.invoke(speed)
    }
    /**
     * Leaves currentDuration alone; the new position shows up only once the player calls
     * updateDuration.
     */
    fun seekTo(duration: Long) {
        onSeekToCallback?.invoke(duration)
    }

    /**
     * Resets progress to 0 and the state to IDLE before the callback, so the UI shows the new
     * episode as not yet started before the player reports.
     */
    fun switchEpisode(episode: Int) {
        currentEpisode = episode
        currentDuration=0
        playState=PlayState.IDLE
        onSwitchEpisode?.invoke(episode)
    }

    // Plays at 2x while pressed; the stored playback speed stays unchanged.
    fun longPressSpeed() {
        isLongPressSpeed = true
        onSetSpeedCallback?.invoke(2f)
    }

    /**
     * Reapplies the stored speed: after setSpeed(1.5f), a long press sends 2f and cancelling sends
     * 1.5f again.
     */
    fun cancelLongPressSpeed() {
        isLongPressSpeed = false
        setSpeed(playbackSpeed)
    }

    /**
     * Also clears isPlaying, so it agrees with the FAILED state.
     */
    internal fun setPlayStateFailed(){
        playState=PlayState.FAILED
        isPlaying=false
    }

    enum class PlayState {
        IDLE, PLAYING, PAUSED, FAILED
    }
}
