/*
 * Builds an overlay for a drama at a playback position; result typed only as Any.
 */
package com.selvovel.ads.djx.models

interface CustomOverlay {
    fun createOverlay(drama: DJXDrama, currentPosition: Long): Any
}
