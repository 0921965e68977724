/*
 * Holds home playback values and drag or long-press flags, defaulting to zero and false.
 */
package app.home

data class HomeUiState(
    val duration: Long = 0L,
    val videoDuration: Int = 0,
    val isDrag: Boolean = false,
    val isLongPress: Boolean = false,
)
