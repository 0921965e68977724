// Stand-in for FileKit's compose file picker (the package is not served for Android here): only
// the members the app calls. The launcher opens the system content picker for the type's MIME
// type and hands the chosen Uri (or null) to onResult.
package io.github.vinceglb.filekit.dialogs.compose

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import io.github.vinceglb.filekit.dialogs.FileKitType

class FilePickerLauncher(private val onLaunch: () -> Unit) {
    fun launch() = onLaunch()
}

@Composable
fun rememberFilePickerLauncher(type: FileKitType, onResult: (Uri?) -> Unit): FilePickerLauncher {
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(), onResult)
    val mime = when (type) {
        FileKitType.Image -> "image/*"
    }
    return FilePickerLauncher { launcher.launch(mime) }
}
