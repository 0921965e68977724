/*
 * Holds playback state for the detail player, defaulting to episode 1 at speed 1f.
 */
package app.detail

data class PlayerState(
    val duration: Long = 0L,
    val episode: Int = 1,
    val videoDuration: Int = 0,
    val isFull: Boolean = false,
    val isLongPress: Boolean = false,
    val inDrawAd: Boolean = false,
    val speed: Float = 1f,  // Tracks current playback speed
)
