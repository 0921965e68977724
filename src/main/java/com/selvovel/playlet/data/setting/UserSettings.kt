package com.selvovel.playlet.data.setting

import com.russhwolf.settings.Settings

/**
 * Stores playback and recommendation preferences in a key-value Settings store, with each property
 * reading and writing its own key directly. Without a saved value, speed defaults to 1.0 and both
 * recommendation switches default to on.
 */
object UserSettings {
    private val settings: Settings = Settings()

    private const val KEY_GLOBAL_SPEED = "global_speed"

    // 开启推荐
    private const val KEY_ENABLE_RECOMMEND = "enable_recommend"
    private const val KEY_ENABLE_RECOMMEND_AD = "enable_recommend_ad"

    var globalSpeed: Float
        get() = settings.getFloat(KEY_GLOBAL_SPEED, 1.0f)
        set(value) = settings.putFloat(KEY_GLOBAL_SPEED, value)

    var enableRecommend: Boolean
        get() = settings.getBoolean(KEY_ENABLE_RECOMMEND, true)
        set(value) = settings.putBoolean(KEY_ENABLE_RECOMMEND, value)

    var enableRecommendAd: Boolean
        get() = settings.getBoolean(KEY_ENABLE_RECOMMEND_AD, true)
        set(value) = settings.putBoolean(KEY_ENABLE_RECOMMEND_AD, value)
}
