/*
 * Collects the download flow started by UpdateActions and turns a finished download into an
 * install call, keeping the dialog open only for forced updates.
 */
package app.update

import kotlinx.coroutines.flow.FlowCollector
import app.telemetry.FileUtils

// Mirrors each download state into the dialog and installs the APK once the download has succeeded.
class StateCollector(
    val state: UpdateState,
    val info: UpdateInfo
) : FlowCollector<DownloadState> {
    override suspend fun emit(value: DownloadState) {
        state.downloadState.value = value
        when (value) {
            is DownloadState.Success -> {
                // Success is overwritten at once, so the dialog ends on Installing; a forced
                // update stays there, and confirming again reinstalls instead of downloading.
                state.downloadState.value = DownloadState.Installing
                state.updateManager.installApk(info)
                if (!info.forceUpdate) {
                    state.showDialog.value = false
                    state.downloadState.value = DownloadState.Idle
                }
            }
            is DownloadState.Error -> {
                FileUtils.log(value.message)
            }
            else -> {}
        }
    }
}
