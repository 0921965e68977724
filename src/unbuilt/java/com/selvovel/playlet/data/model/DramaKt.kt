/*
 * Maps a DJXDrama onto the app's Drama model, wrapping its single type in a one-element category
 * list and treating status 0 as finished.
 */
package com.selvovel.playlet.data.model

import com.selvovel.ads.djx.models.DJXDrama

/**
 * DJXDrama 转换为应用内的 Drama 实体
 */
fun DJXDrama.toDrama(): Drama {
    return Drama(
        dramaId = id,
        title = cleanedTitle,
        cover = coverImage,
        episodes = total,
        category = listOf(type),
        intro = desc,
        isFinished = status == 0,
        watchedEpisodes = currentEpisode
    )
}
