/*
 * Checks at runtime whether the Alipay and WeChat payment SDKs are on the classpath by trying to
 * load one known class from each. The SDKs found are returned as a list, and registered observers
 * get that list inside an event.
 */
package com.bytedance.sdk.djx.proguard3.detector

import android.text.TextUtils
import com.bytedance.sdk.commonsdk.api.detector_api.IAPSdkEvent
import com.bytedance.sdk.commonsdk.api.detector_api.IIAPObserver

class IapSdkDetector {

    companion object {

    }

    private val observers: MutableList<IIAPObserver> = ArrayList()

    private fun hasWxSdk(): Boolean {
        return try {
            isClassAvailable("com.tencent.mm.opensdk.openapi.WXAPIFactory")
        } catch (e: Exception) {
            false
        }
    }

    private fun hasAlipaySdk(): Boolean {
        return try {
            isClassAvailable("com.alipay.sdk.app.OpenAuthTask")
        } catch (e: Exception) {
            false
        }
    }

    // Observers are only notified when at least one payment SDK was found (code 2001).
    fun detectSdks(): List<IAPSdkEvent.IAPSdk> {
        val detectedSdks: MutableList<IAPSdkEvent.IAPSdk> = ArrayList()
        // 2002 stays when neither class loads, and either hit switches it to 2001.
        var detectCode = 2002
        // Alipay is checked first, so when both are present the list is [ALIPAY, WX].
        if (hasAlipaySdk()) {
            detectedSdks.add(IAPSdkEvent.IAPSdk.IAP_SDK_ALIPAY)
            detectCode = 2001
        }
        if (hasWxSdk()) {
            detectedSdks.add(IAPSdkEvent.IAPSdk.IAP_SDK_WX)
            detectCode = 2001
        }
        // The event map and the return value share this one mutable list.
        val extra: Map<String, Any> =
            mapOf("sdk_list" to detectedSdks)
        if (detectCode == 2001) {
            for (item in observers) {
                // Each observer receives its own new event object.
                item.onIAPSdkDetectedEvent(IAPSdkEvent(detectCode, extra))
            }
        }
        return detectedSdks
    }

    private fun isClassAvailable(className: String): Boolean {
        if (TextUtils.isEmpty(className)) {
            return false
        }
        // Only ClassNotFoundException is caught here; other Exceptions reach the callers' catch,
        // which turns them into false.
        return try {
            Class.forName(className)
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }
}
