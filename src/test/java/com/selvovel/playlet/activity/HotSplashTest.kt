package com.selvovel.playlet.activity

import com.selvovel.playlet.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

// AppClock (package time) is instrumented so that it reads Robolectric's clock; its own sandbox
// also gives ProcessLifecycleOwner a fresh start.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["time"])
class HotSplashTest {
    @Test
    fun moreThanThirtySecondsInTheBackgroundStartsTheHotSplashOnce() {
        System.setProperty("playlet.api.base", StubServer.start())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        fun away(seconds: Long) {
            main.pause().stop()
            ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS)
            main.restart().resume()
        }
        away(20)
        assertNull(shadowOf(main.get()).nextStartedActivity)
        away(32)
        val hot = shadowOf(main.get()).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, hot.component?.className)
        assertTrue(hot.getBooleanExtra("extra_is_hot", false))
        away(32)
        assertNull(shadowOf(main.get()).nextStartedActivity)
    }
}
