/*
 * Handles the update dialog's buttons and downloads the APK. Code 1 launches a coroutine in the
 * state's scope that either reinstalls a finished download or collects downloadApk through
 * StateCollector, which writes each DownloadState back into UpdateState for the dialog to read.
 * downloadApk enqueues the file, polls its DownloadManager row and forwards states into a
 * callbackFlow channel while a completion receiver stays registered.
 */
package app.update

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import androidx.core.content.ContextCompat
import co.touchlab.kermit.Logger
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import app.telemetry.FileUtils

// 0: close the dialog, 1: download and install the update, other: close the dialog unless the update is forced.
class UpdateActions(
    val state: UpdateState,
    val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                state.showDialog.value = false
                state.downloadState.value = DownloadState.Idle
            }
            1 -> {
                state.updateInfo.value?.let { info ->
                    state.scope.launch {
                        try {
                            // Installing remains after a forced update's download succeeds, so
                            // confirming again reinstalls the same version without downloading it
                            // a second time.
                            if (state.downloadState.value is DownloadState.Installing) {
                                state.updateManager.installApk(info)
                            } else {
                                (state.updateManager as UpdateManagerImpl).downloadApk(info)
                                    .collect(StateCollector(state, info))
                            }
                        } catch (e: Exception) {
                            // A failure here is only logged; downloadState keeps its last value,
                            // so the dialog shows no error for it.
                            Logger.d { "UpdateManager installUpdate error: ${e.message}" }
                            FileUtils.log("更新失败：${e.message}")
                        }
                    }
                }
            }
            else -> {
                state.updateInfo.value?.let { info ->
                    if (!info.forceUpdate) {
                        state.showDialog.value = false
                        state.downloadState.value = DownloadState.Idle
                    }
                }
            }
        }
    }
}

// Enqueues the APK with the system DownloadManager and polls its progress every 500 ms until it finishes.
suspend fun UpdateManagerImpl.downloadApk(info: UpdateInfo): Flow<DownloadState> = callbackFlow {
    val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    val request = DownloadManager.Request(Uri.parse(info.downloadUrl))
    request.setTitle("花花短剧更新")
    request.setDescription("正在下载 v${info.version}")
    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
    request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "huahua_${info.version}.apk")
    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
    // downloadId is kept on the manager, so a second call overwrites the id of an earlier
    // download.
    downloadId = manager.enqueue(request)
    // The receiver gets this id, the manager and the producer scope; it is unregistered both when
    // polling throws and after the channel closes.
    val receiver = DownloadCompleteReceiver(downloadId, manager, this)
    ContextCompat.registerReceiver(
        context,
        receiver,
        IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
        ContextCompat.RECEIVER_NOT_EXPORTED
    )
    try {
        flow {
            while (true) {
                // Each pass re-queries the row for this id; no row, or a pending or paused status,
                // emits nothing and just polls again.
                val cursor = manager.query(DownloadManager.Query().setFilterById(downloadId))
                if (cursor.moveToFirst()) {
                    val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                    val downloaded = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    val total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    when (status) {
                        DownloadManager.STATUS_RUNNING -> {
                            if (total > 0L) {
                                // For example, 5 000 000 of 20 000 000 bytes gives 0.25; the check
                                // skips rows whose total is not yet known, so nothing is divided
                                // by zero.
                                emit(DownloadState.Downloading(downloaded.toFloat() / total))
                            }
                        }
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            // Closed here because break skips the close at the end of the loop.
                            cursor.close()
                            emit(DownloadState.Success)
                            break
                        }
                        DownloadManager.STATUS_FAILED -> {
                            cursor.close()
                            emit(DownloadState.Error("下载失败"))
                            break
                        }
                    }
                }
                cursor.close()
                delay(500L)
            }
        }.collect { trySend(it) }
    } catch (e: Throwable) {
        // Unregisters here because an exception skips awaitClose, then rethrows so the collector
        // sees the failure.
        context.unregisterReceiver(receiver)
        throw e
    }
    // The receiver may have reported the end and closed first; a later state is then dropped.
    close()
    // The channel is already closed, so this unregisters the receiver straight away rather than
    // waiting.
    awaitClose { context.unregisterReceiver(receiver) }
}
