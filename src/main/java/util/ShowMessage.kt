package util

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import appcontext.appContextHolder

/** Shows a short message to the user as a toast; a caller off the main thread has it posted there. */
fun showMessage(message: String) {
    val show = { Toast.makeText(appContextHolder.context, message, Toast.LENGTH_SHORT).show() }
    // A toast must be shown from a looper thread; posting to the main looper covers background
    // callers.
    if (Looper.myLooper() == Looper.getMainLooper()) show() else Handler(Looper.getMainLooper()).post(show)
}
