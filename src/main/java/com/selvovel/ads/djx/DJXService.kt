/*
 * Platform-neutral episode status query and playback speed setting, with results delivered through
 * success or failure callbacks.
 */
package com.selvovel.ads.djx

import com.selvovel.ads.djx.models.DJXDramaEpisode

interface DJXService {
    fun getEpisodesStatus(
        id: Long,
        freeSet: Int = 0x14,
        onSuccess: (List<DJXDramaEpisode>) -> Unit,
        onFailure: (Int, String) -> Unit
    )

    fun setGlobalSpeedPlay(speedPlay: Float)
}
