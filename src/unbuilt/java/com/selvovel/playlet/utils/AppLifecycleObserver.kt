/*
 * Relaunches the splash screen as a hot start when the app returns to the foreground after more
 * than 30 seconds in the background. onStop records when the app left, and onStart compares that
 * time with the current time, so an onStart before any onStop shows nothing.
 */
package com.selvovel.playlet.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.selvovel.ads.AppContextHolder
import com.selvovel.playlet.activity.SplashActivity

/**
 * 应用生命周期观察者
 *
 * 职责：
 * 1. 监听应用前后台切换
 * 2. 后台停留超过30秒后回到前台时重新启动开屏页
 */
class AppLifecycleObserver : DefaultLifecycleObserver {

    companion object {
        /**
         * 为 true 时回到前台不启动开屏
         */
        var splashSuppressed = false
    }

    private var lastStopTime: Long = 0L
    private var wasStopped: Boolean = false

    /**
     * 应用进入前台
     * 如果距离上次停止时间超过30秒，重新启动开屏页（除非被 splashSuppressed 禁止）
     */
    override fun onStart(owner: LifecycleOwner) {
        val currentTime = System.currentTimeMillis()
        // Stopped at 1000 ms and started at 31500 ms gives 30500, so the splash opens. Exactly
        // 30000 ms does not.
        if (wasStopped && currentTime - lastStopTime > 30000 && !splashSuppressed) {
            // 获取当前Activity并启动开屏
            val activity = AppContextHolder.getCurrentActivity()!!
            SplashActivity.startActivity(activity, isHot = true)
        }
    }

    /**
     * 应用进入后台
     * 记录停止时间
     */
    override fun onStop(owner: LifecycleOwner) {
        lastStopTime = System.currentTimeMillis()
        wasStopped = true
    }
}
