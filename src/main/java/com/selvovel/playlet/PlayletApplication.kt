package com.selvovel.playlet

import android.app.Application

/**
 * The app's Application: starts the Koin graph, sets the context holders the code reads and
 * registers the lifecycle manager.
 */
class PlayletApplication : Application() {

    override fun onCreate() {
        super.onCreate()
    }
}
