/*
 * Defines a serializable sealed route type with four singleton destinations: Home, Theater,
 * Favorite and Me.
 */
package com.selvovel.playlet

import kotlinx.serialization.Serializable

@Serializable
sealed class Route {
    @Serializable
    object Home : Route()

    @Serializable
    object Theater : Route()

    @Serializable
    object Favorite : Route()

    @Serializable
    object Me : Route()
}
