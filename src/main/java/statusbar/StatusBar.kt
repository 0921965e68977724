package statusbar

import android.app.Activity
import androidx.core.view.WindowCompat

// Light status bar icons on a dark background, dark icons on a light one.
fun Activity.setStatusBarStyle(isDarkBackground: Boolean) {
    // A light status bar appearance means dark icons, hence the negation.
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = !isDarkBackground
}
