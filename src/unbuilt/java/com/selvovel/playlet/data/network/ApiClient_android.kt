/*
 * Supplies the platform client on Android, using Ktor's Android engine.
 */
package com.selvovel.playlet.data.network

import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android

actual fun createPlatformHttpClient() = HttpClient(Android)
