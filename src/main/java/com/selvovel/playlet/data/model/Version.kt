package com.selvovel.playlet.data.model

import kotlinx.serialization.Serializable

/**
 * 版本信息
 */
@Serializable
data class Version(
    val versionName: String = "",
    val versionCode: Int=0,
    val releaseNotes: String = "",
    val downloadUrl: String = "",
    val forceUpdate: Boolean = false
)
