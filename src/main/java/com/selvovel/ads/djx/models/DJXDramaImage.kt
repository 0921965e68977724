/*
 * Describes one drama image: a main URL, a backup URL and an optional definition.
 */
package com.selvovel.ads.djx.models

import androidx.compose.runtime.Stable

@Stable
data class DJXDramaImage(
    val url: String,
    val backupUrl: String,
    val definition: String? = null
)
