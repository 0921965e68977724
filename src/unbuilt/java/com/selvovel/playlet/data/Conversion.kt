/*
 * Turns a raw key-value map or an SDK drama object into the app's Drama model, filling missing or
 * mistyped map entries with defaults.
 */
package com.selvovel.playlet.data

import com.bytedance.sdk.djx.model.DJXDrama
import com.selvovel.playlet.data.model.Drama

fun Map<String, Any?>?.toDrama(): Drama {
    if (this == null) return Drama()
    val dramaId = getField("drama_id", 0L)
    val title = getField("title", "")
    val coverImage = getField("cover_image", "")
    val total = getField("total", 0)
    val index = getField("index", 0)
    val type = getField("type", "")
    val desc = getField("desc", "")
    val favoriteCount = getField("favoriteCount", 0)

    return Drama(
        id = dramaId,
        title = title,
        cover = coverImage,
        total = total,
        desc = desc,
        sources = listOf(type),
        type = type,
        index = index,
        favoriteCount = favoriteCount
    )
}

/**
 * The SDK id goes into djxId; id is not passed, so it keeps Drama's default.
 */
fun DJXDrama.toDrama(): Drama = Drama(
    title = title,
    cover = coverImage,
    total = total,
    desc = desc,
    index = index,
    djxId = id,
    sources = listOf(type),
    type = type,
)

/**
 * The reified type makes the cast check T at runtime, so a value of another type falls back to the
 * default, as a missing key does.
 */
inline fun <reified T : Any?> Map<String, Any?>.getField(key: String, default: T) =
    get(key) as? T ?: default
