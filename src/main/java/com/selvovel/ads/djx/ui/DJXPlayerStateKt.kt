/*
 * Builds a DJXPlayerState once for each place it is used in the composition and hands back that
 * same instance on every recomposition.
 */
@file:JvmName("DJXPlayerStateKt")

package com.selvovel.ads.djx.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.selvovel.ads.djx.models.DJXPlayListener
import com.selvovel.ads.djx.models.DJXUnlockListener

@Composable
fun rememberDJXDrawPlayerState(
    dramaId: Long = 0L,
    initSpeed: Float = 1f,
    initEpisode: Int = 1,
    initDuration: Long = 0L,
    freeEpisodes: Int = 20,
    unlockEpisodesCount: Int = 10,
    unlockListener: DJXUnlockListener? = null,
    playListener: DJXPlayListener? = null,
): DJXPlayerState {
    // remember has no keys, so later arguments are ignored; if dramaId goes from 5 to 6, the state
    // still holds 5. The state is also lost once it leaves the composition.
    return remember {
        DJXPlayerState(
            dramaId,
            initSpeed,
            initEpisode,
            initDuration,
            freeEpisodes,
            unlockEpisodesCount,
            unlockListener,
            playListener
        )
    }
}
