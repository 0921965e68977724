package com.selvovel.playlet.data.network.plugin

import co.touchlab.kermit.Logger
import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.createClientPlugin

/** Logs each request's method and URL and the status it got back. */
fun loggerPlugin(): ClientPlugin<Unit> = createClientPlugin("Logger") {
    // Logged before sending, so a request that never gets a response still leaves its line.
    onRequest { request, _ ->
        Logger.d { "HTTP ${request.method.value} ${request.url.buildString()}" }
    }
    onResponse { response ->
        Logger.d { "HTTP ${response.status.value} ${response.call.request.url}" }
    }
}
