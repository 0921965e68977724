package app.telemetry

import android.util.Log

/**
 * The app's one debug logger (callers also named it DebugLog and Logger in the common, util, log
 * and logging packages); writes to logcat under one tag.
 */
object FileUtils {
    private const val TAG = "Playlet"

    @JvmStatic
    @JvmOverloads
    fun log(message: String = "", error: Throwable? = null) {
        Log.i(TAG, message, error)
    }
}
