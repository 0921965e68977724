/*
 * Shows the running app's own version name as small secondary-colored text, read through the
 * package manager.
 */
package app.about

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.platform.LocalContext
import theme.AppTheme

@Composable
fun AboutVersionContent() {
    val context: Context = LocalContext.current
    // Falls back to "unknown" on a null versionName or on any exception from the lookup.
    val versionName = try {
        val packageInfo = context.packageManager
            .getPackageInfo(context.packageName, 0)
        packageInfo.versionName ?: "unknown"
    } catch (e: Exception) {
        "unknown"
    }
    Text(
        text = "$versionName",
        style = AppTheme.typography.bodySmall,
        color = AppTheme.colors.textSecondary
    )
}
