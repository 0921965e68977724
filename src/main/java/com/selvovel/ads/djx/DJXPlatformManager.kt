/*
 * Contract for setting up, starting and reaching the DJX platform.
 */
package com.selvovel.ads.djx

interface DJXPlatformManager {
    fun init()
    fun start(onSuccess: () -> Unit, onFailure: (Throwable) -> Unit)

    fun service(): DJXService
}
