/*
 * Keeps ad and first-launch flags in a key-value Settings store, so they persist across launches.
 * Each property reads and writes its own key directly, with no caching. Until updateAdConfig is
 * called, the getters return defaults: 20 free episodes, lockSet 10, and both ad switches on.
 */
package com.selvovel.playlet.data.setting

import com.russhwolf.settings.Settings
import com.selvovel.playlet.data.model.AdConfig

object AppSettings {
    private val settings: Settings = Settings()

    private const val KEY_FREE_EPISODES = "KEY_FREE_EPISODES"
    private const val KEY_LOCK_SET = "KEY_LOCK_SET"
    private const val KEY_DRAW_AD = "KEY_DRAW_AD"
    private const val KEY_AGGREGATION_SPLASH_AD = "KEY_AGGREGATION_SPLASH_AD"

    /**
     * Reading this before any write returns true.
     */
    private const val KEY_FIRST_OPEN = "first_open"

    var freeEpisodes: Int
        get() = settings.getInt(KEY_FREE_EPISODES, 20)
        set(value) = settings.putInt(KEY_FREE_EPISODES, value)

    var lockSet: Int
        get() = settings.getInt(KEY_LOCK_SET, 10)
        set(value) = settings.putInt(KEY_LOCK_SET, value)

    var drawAd: Boolean
        get() = settings.getBoolean(KEY_DRAW_AD, true)
        set(value) = settings.putBoolean(KEY_DRAW_AD, value)

    var aggregationSplash: Boolean
        get() = settings.getBoolean(KEY_AGGREGATION_SPLASH_AD, true)
        set(value) = settings.putBoolean(KEY_AGGREGATION_SPLASH_AD, value)

    var isFirstOpen: Boolean
        get() = settings.getBoolean(KEY_FIRST_OPEN, true)
        set(value) = settings.putBoolean(KEY_FIRST_OPEN, value)

    /**
     * Copies the server config with four separate puts, one per field. AdConfig.freeEpisode goes
     * into freeEpisodes and lockEpisode into lockSet, and isFirstOpen is left unchanged.
     */
    fun updateAdConfig(adConfig: AdConfig) {
        freeEpisodes = adConfig.freeEpisode
        lockSet = adConfig.lockEpisode
        drawAd = adConfig.drawAd
        aggregationSplash = adConfig.aggregationSplash
    }
}
