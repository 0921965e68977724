/*
 * Process-wide guard that initializes the DJX platform once and remembers a successful start.
 * start runs init when it is needed, and later calls succeed immediately.
 */
package com.selvovel.ads.djx

object DjxManager {
    private var isInit = false
    private var isStarted = false

    fun init() {
        if (isInit) {
            return
        }
        val manager = getDJXManager()
        manager.init()
        isInit = true
    }

    fun isReady(): Boolean {
        return isStarted
    }

    fun start(onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) {
        if (!isInit) {
            init()
        }

        if (isStarted) {
            onSuccess()
            return
        }

        val manager = getDJXManager()

        manager.start({
            // Only a successful start sets this flag, so a failed start can be tried again.
            isStarted = true
            onSuccess()
        }, onFailure)
    }
}
