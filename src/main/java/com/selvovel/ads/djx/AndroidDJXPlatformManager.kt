/*
 * Android binding of the platform manager to the DJX SDK. init passes the app context and a
 * bundled settings file name to DJXSdk.init with debug enabled, and start reports the SDK start
 * result through the two callbacks.
 */
package com.selvovel.ads.djx

import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.DJXSdkConfig
import com.selvovel.ads.AppContextHolder

class AndroidDJXPlatformManager : DJXPlatformManager {

    companion object {
        private const val CONFIG_FILE = "SDK_Setting_5623562.json"
    }

    override fun init() {
        val cfg = DJXSdkConfig.Builder()
            .build()
        cfg.setDebug(true)
        DJXSdk.init(AppContextHolder.context, CONFIG_FILE, cfg)
    }

    override fun start(onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) {
        DJXSdk.start { success, message, error ->
            if (success) {
                onSuccess()
            } else {
                // The SDK error message comes first, then the callback message, then a fixed
                // fallback text.
                val errorMessage = error?.msg ?: message ?: "Unknown error"
                onFailure(Exception(errorMessage))
            }
        }
    }

    override fun service(): DJXService {
        return AndroidDJXService()
    }


}
