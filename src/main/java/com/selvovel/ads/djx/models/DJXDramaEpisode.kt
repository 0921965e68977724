/*
 * One entry of DJXDrama.episodeStatusList: an episode index and whether it is locked.
 */
package com.selvovel.ads.djx.models

data class DJXDramaEpisode(
    val index: Int,
    val isLocked: Boolean
)
