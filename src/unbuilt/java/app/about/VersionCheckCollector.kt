package app.about

import com.selvovel.playlet.data.model.Version
import com.selvovel.playlet.data.network.ApiResult
import common.DebugLog
import kotlinx.coroutines.flow.FlowCollector
import app.update.UpdateInfo
import app.update.UpdateState

class VersionCheckCollector(private val viewModel: UpdateState) : FlowCollector<ApiResult<Version>> {
    override suspend fun emit(result: ApiResult<Version>) {
        // Non-success results are ignored, with no message shown to the user.
        when (result) {
            is ApiResult.Success -> {
                // 检查是否有更新
                val latestVersion = result.data
                // An empty downloadUrl means no newer version; only a non-empty one opens the
                // dialog.
                if (latestVersion.downloadUrl.isNotEmpty()) {
                    // 有新版本
                    viewModel.updateInfo.value = UpdateInfo(
                        version = latestVersion.versionName,
                        releaseNotes = latestVersion.releaseNotes,
                        downloadUrl = latestVersion.downloadUrl,
                        forceUpdate = latestVersion.forceUpdate
                    )
                    // Set after updateInfo so the dialog never shows with stale details.
                    viewModel.showDialog.value = true
                } else {
                    // 已经是最新版本
                    DebugLog.toast("已经是最新版本了")
                }
            }
            else -> {}
        }
    }
}
