/*
 * Routes pass between activities as JSON in the EXTRA_ROUTE extra: putRoute encodes them and route
 * decodes them.
 */
package com.selvovel.playlet.navigation

import android.content.Context
import android.content.Intent
import kotlinx.serialization.json.Json

const val EXTRA_ROUTE = "extra_route"

/**
 * Null when the extra is absent, while a malformed string makes decoding throw instead.
 */
val Intent.route: AppRoute?
    get() = getStringExtra(EXTRA_ROUTE)?.let { Json.decodeFromString(AppRoute.serializer(), it) }

fun Intent.putRoute(route: AppRoute): Intent =
    putExtra(EXTRA_ROUTE, Json.encodeToString(AppRoute.serializer(), route))

/**
 * The reified T picks the target activity class, and intentAction can add extras before launch.
 */
inline fun <reified T : Context> Context.startActivity(
    crossinline intentAction: Intent.() -> Unit = {}
) {
    val intent = Intent(this, T::class.java)
    intentAction(intent)
    startActivity(intent)
}
