/*
 * Supplies a new Android platform manager on each call.
 */
package com.selvovel.ads.djx

public fun getDJXManager(): DJXPlatformManager = AndroidDJXPlatformManager()
