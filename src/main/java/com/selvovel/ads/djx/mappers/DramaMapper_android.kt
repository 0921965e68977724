/*
 * Builds the app's DJXDrama model from two sources: the SDK's drama object and a string-keyed map.
 * The SDK path copies fields directly and turns null strings into "" and null lists into empty
 * lists. The map path reads mixed snake_case and camelCase keys and falls back to zero, false or
 * "" when a value is absent or of another type. It passes nested lists of maps to the private
 * image and episode helpers. Only the map path sets videoDuration and unlockIndex.
 */
package com.selvovel.ads.djx.mappers

import com.bytedance.sdk.djx.model.DJXDrama as SdkDJXDrama
import com.selvovel.ads.djx.models.DJXDrama
import com.selvovel.ads.djx.models.DJXDramaEpisode
import com.selvovel.ads.djx.models.DJXDramaImage

// Reads a value of type T from the map, falling back to defaultValue when absent or of another type
private inline fun <reified T> Map<String, Any>.getField(key: String, defaultValue: T): T {
    // Because T is reified, the as? check tests the real class at runtime. For a generic T such as
    // List<String>, only the erased List type is checked.
    return this[key] as? T ?: defaultValue
}

/**
 * The SDK's index becomes currentEpisode. The recMap cast can only verify Map, so its keys and
 * values are not checked to be strings, and a null recMap becomes an empty mutable map.
 */
fun SdkDJXDrama.toDJXDrama(): DJXDrama {
    return DJXDrama(
        id = this.id,
        title = this.title ?: "", // 注意：SDK模型中title是可空的
        coverImage = this.coverImage ?: "", // 注意：SDK模型中coverImage是可空的
        coverImages2 = this.coverImages2?.map { img ->
            DJXDramaImage(
                url = img.url,
                backupUrl = img.backupUrl,
                definition = img.definition
            )
        } ?: emptyList(),
        status = this.status,
        total = this.total,
        episodeStatusList = this.episodeStatusList?.map { episode ->
            DJXDramaEpisode(
                index = episode.index,
                isLocked = episode.isLocked
            )
        } ?: emptyList(),
        currentEpisode = this.index,
        type = this.type ?: "", // 注意：SDK模型中type是可空的
        typeId = this.typeId,
        desc = this.desc ?: "", // 注意：SDK模型中desc是可空的
        scriptName = this.scriptName ?: "", // 注意：SDK模型中scriptName是可空的
        scriptAuthor = this.scriptAuthor ?: "", // 注意：SDK模型中scriptAuthor是可空的
        createTime = this.createTime,
        actionTime = this.actionTime,
        freeSet = this.freeSet,
        lockSet = this.lockSet,
        icpNumber = this.icpNumber ?: "",
        isFavor = this.isFavor,
        favoriteTime = this.favoriteTime,
        favoriteCount = this.favoriteCount,
        groupId = this.groupId,
        recMap = (this.recMap as? Map<String, String>) ?: mutableMapOf(), // 需要处理类型转换
        levelLabel = this.levelLabel,
        isPotential = this.isPotential
    )
}

/**
 * An episode map with missing or mistyped keys yields index 0 and unlocked.
 */
private fun Map<String, Any>.toDJXEpisodeStatus(): DJXDramaEpisode {
    return DJXDramaEpisode(
        index = this["index"] as? Int ?: 0,
        isLocked = this["isLocked"] as? Boolean ?: false
    )
}

/**
 * A missing or non-string url, backupUrl or definition becomes "".
 */
private fun Map<String, Any>.toDJXImage(): DJXDramaImage {
    return DJXDramaImage(
        url = this["url"] as? String ?: "",
        backupUrl = this["backupUrl"] as? String ?: "",
        definition = this["definition"] as? String ?: ""
    )
}

/**
 * A null receiver returns DJXDrama() with every default. Casts must match the exact boxed type, so
 * an id stored as Int 42 fails as? Long and becomes 0L, not 42.
 */
fun Map<String, Any>?.toDJXDrama(): DJXDrama {
    return if (this == null) {
        DJXDrama()
    } else {
        // The list casts check only List, so an element that is not a map throws
        // ClassCastException inside map instead of falling back.
        DJXDrama(
            id = this["drama_id"] as? Long ?: 0L,
            title = this["title"] as? String ?: "",
            coverImage = this["cover_image"] as? String ?: "",
            coverImages2 = (this["coverImages2"] as? List<Map<String, Any>>)?.map { it.toDJXImage() } ?: emptyList(),
            status = this["status"] as? Int ?: 0,
            total = this["total"] as? Int ?: 0,
            episodeStatusList = (this["episodeStatusList"] as? List<Map<String, Any>>)?.map { it.toDJXEpisodeStatus() } ?: emptyList(),
            currentEpisode = this["index"] as? Int ?: 0,
            type = this["type"] as? String ?: "",
            typeId = this["type_id"] as? Int ?: 0,
            desc = this["desc"] as? String ?: "",
            scriptName = this["script_name"] as? String ?: "",
            scriptAuthor = this["script_author"] as? String ?: "",
            createTime = this["createTime"] as? Long ?: 0L,
            actionTime = this["actionTime"] as? Long ?: 0L,
            freeSet = this["freeSet"] as? Int ?: 0,
            lockSet = this["lockSet"] as? Int ?: 0,
            icpNumber = this["icp_number"] as? String ?: "",
            isFavor = this["isFavor"] as? Boolean ?: false,
            favoriteTime = this["favoriteTime"] as? Long ?: 0L,
            favoriteCount = this["favoriteCount"] as? Int ?: 0,
            groupId = this["group_id"] as? Long ?: 0L,
            recMap = this["recMap"] as? Map<String, String> ?: mutableMapOf(),
            levelLabel = this["levelLabel"] as? Int ?: 0,
            isPotential = this["isPotential"] as? Boolean ?: false,
            videoDuration = this["video_duration"] as? Int ?: 0,
            unlockIndex = this["unlock_index"] as? Int ?: 0
        )
    }
}
