package com.selvovel.playlet

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import coil3.SingletonImageLoader
import com.selvovel.playlet.stub.StubServer
import org.junit.rules.ExternalResource

/**
 * Each test as a fresh app process: the app-server stand-in at playlet.api.base, the manifest's providers
 * created (Android does it at process start, Robolectric on first use) and a fresh Coil loader (a JVM-wide
 * singleton). Every test class holds one: `@get:Rule val process = AppProcess()`.
 */
class AppProcess : ExternalResource() {
    override fun before() {
        System.setProperty("playlet.api.base", StubServer.start())
        val app = ApplicationProvider.getApplicationContext<Application>()
        listOf("androidx-startup", "resources.AndroidContextProvider")
            .forEach { app.contentResolver.acquireContentProviderClient("${app.packageName}.$it")!!.close() }
        SingletonImageLoader.reset()
    }
}
