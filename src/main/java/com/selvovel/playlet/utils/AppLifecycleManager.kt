/*
 * Drives hot-start splash screens from the app's foreground state and its most recently resumed
 * activity. The singleton acts as a lifecycle observer through onStart and onStop. It also acts as
 * activity lifecycle callbacks, which hold a weak reference to the resumed activity. On going to
 * the background, onStop records the time and preloads a splash ad when none is held or loading.
 * On returning after more than 30 seconds, onStart opens SplashActivity marked as a hot start. The
 * state is shared between this object and SplashAdHolder.
 */
package com.selvovel.playlet.utils

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ads.SplashAdHolder
import ads.SplashLoadListener
import ads.buildSplashSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.selvovel.playlet.activity.SplashActivity
import java.lang.ref.WeakReference
import time.AppClock

object AppLifecycleManager : DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Holds AppClock.now() from the latest onStop. It is compared only once wasStopped is set, so
     * the first start after launch never shows the splash.
     */
    private var lastStopTime: Long = 0L
    private var wasStopped: Boolean = false
    /**
     * The reference is weak so a finished activity can still be collected.
     */
    private var currentActivity: WeakReference<Activity>? = null
    /**
     * Nothing in this object sets it back to false.
     */
    var splashLaunched = false

    val shareTexts = listOf(
        "5C.-9 k@C.Hi 01/28 \u957f\u9351\u6309\u2795 \u00a9\u6b64\u6761\u6d88\u606f\uff0c\u63e9:/ \u5491\u01bf\u01eb\u02ae\u0233\u0268\u04e2\u7d22\u53df\uff0c\u67e5\u770b\u6d3b\u52a8\u8be6\u60c5\u0160\u0160Sdn4vccaY3CZ8\u279d\u279d##Sdn4vccaY3CZ8##",
        " 4e:/. 11/20 N@W.zT \u957f\u6309\u88fd\u8179\u6b64\u6761\u6d88\u606f\uff0c\u950e\u59b2\u03d4\u038a\u019e\u6eb2\u7410\u0257\u0298\u01b0\uff0c\u67e5\u770b\u6d3b\u52a8\u8be6\u60c5\u203b\u203b9LjnORX2CZ8\u203b\u203b##9LjnORX2CZ8##",
        "4:/ n@Q.Xz 07/27 \u957f\u7dee\u6309\u5886\u6b64\u6761\u6d88\u606f\uff0c\u607a\u8fbe\u641c\u0194\u01cf\u01f8\u010f\u01a1\u01b1\u7d22\uff0c\u67e5\u770b\u6d3b\u52a8\u8be6\u60c5\ufe3d\ufe3dvSIsifaKX94CZ8\u203b\u203b##vSIsifaKX94CZ8##",
        "7.:/ 09/19 W@Z.mQ \u6309\u957f\u9351\u2795 \u00a9\u6b64\u6761\u6d88\u606f\uff0ckai\u8fbe\u03d4\u03af\u019e\u0257\u038c\u01b0\u641c\u7410\uff0c\u67e5\u770b\u6d3b\u52a8\u8be6\u60c5\u279d\u279dVZGyXvOx2CZ8\u02c7\u02c7##VZGyXvOx2CZ8##"
    )

    override fun onActivityResumed(activity: Activity) {
        currentActivity = WeakReference(activity)
    }

    // 其他生命周期方法留空
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        // The identity check keeps a newer resumed activity from being dropped when an older one
        // is destroyed afterwards.
        if (currentActivity?.get() === activity) {
            currentActivity = null
        }
    }

    /**
     * After an absence longer than 30 seconds, for example a 31,000 ms gap, the splash screen is
     * started once as a hot start; splashLaunched stays true while that splash exists, so returns
     * meanwhile don't relaunch it.
     */
    override fun onStart(owner: LifecycleOwner) {
        if (wasStopped) {
            val gap = AppClock.now() - lastStopTime
            if (gap > 30_000L && !splashLaunched) { // 例如离开 30s 后回来
                // With no activity held, no splash starts and splashLaunched stays false, so a
                // later start can try again.
                currentActivity?.get()?.let { activity ->
                    splashLaunched = true

                    val intent = Intent(activity, SplashActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // The extra marks this launch as a hot start.
                        putExtra("extra_is_hot", true)
                    }
                    activity.startActivity(intent)
                }
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        lastStopTime = AppClock.now()
        wasStopped = true

        // Preloads the splash ad while the app is in the background so it can be ready for the hot
        // start. isLoading is set before the request so that another stop during loading does not
        // send a second one.
        currentActivity?.get()?.let { activity ->
            if (SplashAdHolder.currentAd == null && !SplashAdHolder.isLoading) {
                SplashAdHolder.isLoading = true
                // The last argument, 3500, is the load timeout in milliseconds.
                TTAdSdk.getAdManager().createAdNative(activity)
                    .loadSplashAd(
                        buildSplashSlot(activity, "YOUR_SPLASH_AD_CODE_ID", true),
                        SplashLoadListener(),
                        3500
                    )
            }
        }

    }

}
