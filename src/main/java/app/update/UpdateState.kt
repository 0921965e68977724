/*
 * Holds Compose state for the update dialog, which UpdateActions and StateCollector write from the
 * given scope.
 */
package app.update

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope

class UpdateState(
    val updateManager: UpdateManager,
    val scope: CoroutineScope
) {
    val updateInfo = mutableStateOf<UpdateInfo?>(null)
    val downloadState = mutableStateOf<DownloadState>(DownloadState.Idle)
    val showDialog = mutableStateOf(false)

    /**
     * Action code 1 downloads and installs, or reinstalls if already installing.
     */
    fun confirmUpdate() = UpdateActions(this, 1)()

    // Closes the dialog unless the update is forced.
    fun cancelUpdate() = UpdateActions(this, 2)()
}
