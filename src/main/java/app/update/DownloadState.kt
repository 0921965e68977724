/*
 * Models each stage of an update, from idle through download progress or failure to installing.
 */
package app.update

sealed class DownloadState {
    object Idle : DownloadState()
    data class Downloading(val progress: Float) : DownloadState()
    object Success : DownloadState()
    data class Error(val message: String) : DownloadState()
    object Installing : DownloadState()
}
