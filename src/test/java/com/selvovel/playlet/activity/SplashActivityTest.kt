/*
 * Exercises SplashActivity's first-open flow. With AppSettings.isFirstOpen set, the privacy dialog
 * appears; agreeing leads to a splash ad the test finds as a TextView reading "AD". Once the ad
 * closes, the activity starts MainActivity, finishes and clears the flag. With the flag unset, no
 * dialog appears. The ad is looked up through the View tree with the shows extension, since it is
 * not part of the Compose semantics tree.
 */
package com.selvovel.playlet.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.selvovel.playlet.AppProcess
import com.selvovel.playlet.data.setting.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SplashActivityTest {
    @get:Rule
    val process = AppProcess()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun firstOpenAgreeGoesThroughTheSplashAdToMain() {
        // The flag is set before launch so the activity starts in the chosen state.
        AppSettings.isFirstOpen = true
        lateinit var splash: SplashActivity
        ActivityScenario.launch(SplashActivity::class.java).onActivity { splash = it }
        compose.onNodeWithText("隐私保护提示").assertExists()
        compose.onNodeWithText("同意并继续").performClick()
        // SDK start, then the splash ad (the ad SDK stand-in's "AD" box), which closes on its own;
        // its close opens the main screen.
        compose.waitUntil(10_000) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // an earlier test's looper reset can leave Compose's static UI dispatcher stalled; idling hands the state on
            compose.waitForIdle()
            splash.window.decorView.shows("AD")
        }
        // peekNextStartedActivity does not consume the intent, and null here shows MainActivity is
        // not started while the ad is still showing.
        assertNull(shadowOf(splash).peekNextStartedActivity())
        compose.waitUntil(10_000) {
            // The clock moves in 500 ms steps until the ad's close has started the next activity.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            shadowOf(splash).peekNextStartedActivity() != null
        }
        // This read consumes the intent that the peeks above only looked at.
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)
        assertFalse(AppSettings.isFirstOpen)
    }

    @Test
    fun secondOpenShowsNoDialog() {
        AppSettings.isFirstOpen = false
        ActivityScenario.launch(SplashActivity::class.java)
        compose.waitForIdle()
        compose.onNodeWithText("隐私保护提示").assertDoesNotExist()
    }
}

/**
 * && binds tighter than ||, so this reads as a TextView whose text equals the argument, or a
 * ViewGroup with any matching descendant, searched depth first.
 */
private fun View.shows(text: String): Boolean =
    this is TextView && this.text == text || this is ViewGroup && children.any { it.shows(text) }
