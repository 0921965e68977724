package util

import android.widget.Toast
import appcontext.appContextHolder

/** Shows a short message to the user as a toast. */
fun showMessage(message: String) {
    Toast.makeText(appContextHolder.context, message, Toast.LENGTH_SHORT).show()
}
