package com.selvovel.playlet

import android.app.Application
import android.content.ComponentName
import android.graphics.Bitmap
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import coil3.SingletonImageLoader
import com.selvovel.playlet.data.setting.UserSession
import com.selvovel.playlet.stub.StubServer
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import java.nio.ByteBuffer

/**
 * Each test as a fresh app process: the app-server stand-in at playlet.api.base, the manifest's providers
 * created (Android does it at process start, Robolectric on first use), no user in memory or in the client's
 * token cache (both JVM-wide, storage starts empty), the compose test rules'
 * ComponentActivity declared (ui-test-manifest declares it in a Gradle test build) and a fresh Coil loader
 * (a JVM-wide singleton). After the test Koin stops: Robolectric keeps the statics and creates the
 * Application, which starts Koin, again for the next test.
 * Every test class holds one: `@get:Rule val process = AppProcess()`; a rule that launches an activity as
 * it starts runs inside this one (`@get:Rule(order = 1)`).
 */
class AppProcess : ExternalResource() {
    override fun before() {
        // Set first, so the address is in place before anything in the app reads playlet.api.base.
        System.setProperty("playlet.api.base", StubServer.start())
        val app = ApplicationProvider.getApplicationContext<Application>()
        listOf("androidx-startup", "resources.AndroidContextProvider")
            .forEach { app.contentResolver.acquireContentProviderClient("${app.packageName}.$it")!!.close() }
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        // Drops the previous test's loader and its memory cache.
        SingletonImageLoader.reset()
        // Clears the user and token cache left by an earlier test in the same JVM.
        UserSession.logout()
        // Native graphics look up their NIO classes on the first call that needs them, which fails on a Coil decoder thread.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
    }

    /**
     * Stopping Koin lets the next test's Application start it again without finding it already
     * started.
     */
    override fun after() = stopKoin()
}
