/*
 * Holds one drama's metadata, where every field has a default so a bare DJXDrama() is valid.
 * cleanedTitle is declared in the class body, so equals and copy ignore it, and it is recomputed
 * from title on each instance, e.g. "Ep\r\n1" becomes "Ep1".
 */
package com.selvovel.ads.djx.models

import androidx.compose.runtime.Stable

@Stable
data class DJXDrama(
    val id: Long = 0,
    val title: String = "",
    val coverImage: String = "",
    val coverImages2: List<DJXDramaImage> = emptyList(),
    val status: Int = 0,
    val total: Int = 0,
    val episodeStatusList: List<DJXDramaEpisode> = emptyList(),
    val currentEpisode: Int = 1,
    val type: String = "",
    val typeId: Int = 0,
    val desc: String = "",
    val scriptName: String = "",
    val scriptAuthor: String = "",
    val createTime: Long = 0L,
    val actionTime: Long = 0L,
    val freeSet: Int = 0,
    val lockSet: Int = 0,
    val icpNumber: String = "",
    val isFavor: Boolean = false,
    val favoriteTime: Long = 0L,
    val favoriteCount: Int = 0,
    val groupId: Long = 0L,
    val recMap: Map<String, String> = hashMapOf(),
    val levelLabel: Int = 0,
    val isPotential: Boolean = false,
    val unlockIndex: Int = 0,
    val videoDuration: Int = 0
) {
    companion object {
        /**
         * These are the values expected in status: 0 means finished, 1 unfinished.
         */
        const val STATUS_DRAMA_FINISHED = 0
        const val STATUS_DRAMA_UNFINISHED = 1
    }

    // Title with all line breaks removed
    val cleanedTitle = title.replace("[\\r\\n]+".toRegex(), "")
}
