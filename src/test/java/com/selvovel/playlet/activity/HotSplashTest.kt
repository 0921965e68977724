/*
 * Checks the hot-splash rule on MainActivity: after leaving and returning, SplashActivity is
 * started with extra_is_hot set only when the absence exceeds thirty seconds, and not again on the
 * next such absence. awayFor drops the scenario to CREATED, advances Robolectric's clock by the
 * given seconds, resumes it and returns the activity it started, if any.
 */
package com.selvovel.playlet.activity

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import com.selvovel.playlet.AppProcess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

// AppClock (package time) is instrumented so that it reads Robolectric's clock; its own sandbox
// also gives the startup initializers (ProcessLifecycleOwner) a fresh start.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["time"])
class HotSplashTest {
    @get:Rule
    val process = AppProcess()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun moreThanThirtySecondsInTheBackgroundStartsTheHotSplashOnce() {
        val main = ActivityScenario.launch(MainActivity::class.java)
        fun awayFor(seconds: Long): Intent? {
            main.moveToState(Lifecycle.State.CREATED)
            ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS)
            main.moveToState(Lifecycle.State.RESUMED)
            var started: Intent? = null
            // Reading nextStartedActivity consumes the intent, so each awayFor call only sees what
            // its own return started.
            main.onActivity { started = shadowOf(it).nextStartedActivity }
            return started
        }
        // Twenty seconds is under the threshold, so returning starts nothing.
        assertNull(awayFor(20))
        // Thirty-two seconds is over it; !! fails the test at once if nothing was started.
        val hot = awayFor(32)!!
        assertEquals(SplashActivity::class.java.name, hot.component?.className)
        assertTrue(hot.getBooleanExtra("extra_is_hot", false))
        // The same 32-second absence repeated must now start nothing.
        assertNull(awayFor(32))
    }
}
