/*
 * Defines the closed set of navigation destinations, where objects are screens without arguments
 * and data classes carry their arguments as serialized fields.
 */
package com.selvovel.playlet.navigation

import com.selvovel.playlet.presentation.screen.detail.DramaDetailParam
import kotlinx.serialization.Serializable

/**
 * 应用内导航路由（type-safe）。
 *
 * `@Serializable` 让 routes 能被自动序列化。
 */
@Serializable
sealed class AppRoute {

    @Serializable
    object Splash : AppRoute()

    @Serializable
    object Main : AppRoute()

    @Serializable
    data class Search(val placeholder: String) : AppRoute()

    @Serializable
    object Login : AppRoute()

    /**
     * DramaDetailParam must itself be serializable for this route to compile, since it is a
     * serialized property.
     */
    @Serializable
    data class Detail(val params: DramaDetailParam) : AppRoute()

    /**
     * Callers may pass only url, because title defaults to empty.
     */
    @Serializable
    data class Web(val url: String, val title: String = "") : AppRoute()

    @Serializable
    object About : AppRoute()

    @Serializable
    object Setting : AppRoute()

    /** 播放记录。 */
    @Serializable
    object History : AppRoute()

    /** 个人中心。 */
    @Serializable
    object Personal : AppRoute()
}
