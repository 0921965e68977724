package com.selvovel.playlet.data.database

import co.touchlab.kermit.Logger

/** Runs a database operation; a failure is logged and gives null instead of reaching the caller. */
suspend fun <T> safeDbCall(block: suspend () -> T): T? = try {
    block()
} catch (e: Exception) {
    Logger.e(e) { "safeDbCall" }
    null
}
