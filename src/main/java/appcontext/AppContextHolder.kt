package appcontext

import android.content.Context

/** Holds the application context for code that runs without one at hand; the Application sets it. */
class AppContextHolder {
    lateinit var context: Context
}

val appContextHolder = AppContextHolder()
