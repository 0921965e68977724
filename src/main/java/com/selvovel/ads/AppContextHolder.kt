package com.selvovel.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

/**
 * The application context and the activity in front, for the ad and drama SDK code. The
 * Application sets context and registers this for the activity callbacks.
 */
object AppContextHolder : Application.ActivityLifecycleCallbacks {
    lateinit var context: Context

    var currentActivity: Activity? = null
        private set

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
