/*
 * Handles each version-check result. A success whose download URL is non-empty is copied into an
 * UpdateInfo, and the update dialog is shown through the shared UpdateState. Every other result
 * leaves that state untouched.
 */
package app.ui.callbacks

import app.update.UpdateInfo
import app.update.UpdateState
import com.selvovel.playlet.data.model.Version
import com.selvovel.playlet.data.network.ApiResult

class VersionCheckCollector(private val viewModel: UpdateState) : suspend (ApiResult<Version>) -> Unit {
    override suspend operator fun invoke(result: ApiResult<Version>) {
        // A non-success result becomes null here and is ignored.
        val versionResult = result as? ApiResult.Success<Version>
        if (versionResult != null) {
            val versionNullable = versionResult.data
            // An update is only offered when a download URL is present
            val version = versionNullable.takeIf { it.downloadUrl.length > 0 }
            if (version != null) {
                val info = UpdateInfo(
                    version.versionName,
                    version.releaseNotes,
                    version.downloadUrl,
                    version.forceUpdate
                )
                // The info is written before showDialog turns true, so anything reacting to the
                // flag already sees it.
                viewModel.updateInfo.value = info
                viewModel.showDialog.value = true
            }
        }
    }
}
