/*
 * Shows an in-app update prompt as a Compose dialog with version, size, release notes, download
 * progress and action buttons. The state-based UpdateDialog reads the values held by an
 * UpdateState and routes dismiss, cancel and confirm to its methods. The stateless overload
 * decides whether the dialog can be dismissed. UpdateDialogContent switches its progress text and
 * button labels on the current DownloadState. rememberUpdateState builds that UpdateState and can
 * open the dialog right away.
 */
package app.update

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import theme.AppTheme
import time.AppClock
import ui.clipShape
import ui.ClickThrottle.lastClickTime
import ui.ClickThrottle.setLastClickTime

/**
 * Bridges an UpdateState to the stateless overload, and renders nothing while updateInfo is null.
 * Dismissing and cancelling both end in cancelUpdate, so there is no separate dismiss path to
 * handle.
 */
@Composable
fun UpdateDialog(state: UpdateState) {
    val info = state.updateInfo.value ?: return
    UpdateDialog(
        show = state.showDialog.value,
        updateInfo = info,
        downloadState = state.downloadState.value,
        onDismiss = { state.cancelUpdate() },
        onUpdate = { state.confirmUpdate() },
        onCancel = { state.cancelUpdate() }
    )
}

/**
 * Stateless entry point; the caller owns visibility and reacts to the three callbacks.
 */
@Composable
fun UpdateDialog(
    show: Boolean,
    updateInfo: UpdateInfo,
    downloadState: DownloadState = DownloadState.Idle,
    onDismiss: () -> Unit,
    onUpdate: () -> Unit,
    onCancel: () -> Unit
) {
    // Hidden dialogs emit nothing, so no window is created when show is false.
    if (!show) return

    // For a forced update the dismiss request becomes a no-op and back press is disabled. Clicks
    // outside never dismiss in either case. Turning off the platform default width lets the
    // Surface's fillMaxWidth(0.8f) set the dialog width.
    Dialog(
        onDismissRequest = if (updateInfo.forceUpdate) {{}} else onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = !updateInfo.forceUpdate,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        UpdateDialogBody(updateInfo, downloadState, onCancel, onUpdate)
    }
}

@Composable
private fun UpdateDialogBody(
    updateInfo: UpdateInfo,
    downloadState: DownloadState,
    onCancel: () -> Unit,
    onUpdate: () -> Unit
) {
    val theme = AppTheme
    Surface(
        modifier = Modifier
            .fillMaxWidth(0.8f)
            .padding(16.dp),
        shape = theme.shapes.dialog,
        color = theme.colors.surface,
        tonalElevation = 8.dp
    ) {
        // onCancel is passed on as onDismiss, so the later-update button and the state wrapper's
        // cancel share one callback.
        UpdateDialogContent(updateInfo, downloadState, onDismiss = onCancel, onUpdate = onUpdate)
    }
}

@Composable
private fun UpdateDialogContent(
    updateInfo: UpdateInfo,
    downloadState: DownloadState,
    onDismiss: () -> Unit,
    onUpdate: () -> Unit
) {
    val theme = AppTheme
    // Inner padding is 1.5 times the theme spacing, so it scales with the theme.
    Column(
        modifier = Modifier.padding(theme.dimens.spacing * 1.5f),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 标题
        Text(
            text = "发现新版本",
            style = theme.typography.title.copy(fontWeight = FontWeight.Bold),
            color = theme.colors.textPrimary,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(8.dp))

        // 版本号
        Text(
            text = "v${updateInfo.version}",
            style = theme.typography.subtitle,
            color = theme.colors.primary,
            textAlign = TextAlign.Center
        )

        // 文件大小
        if (updateInfo.fileSize.isNotEmpty()) {
            // The size line is skipped entirely when fileSize is empty, rather than showing an
            // empty value.
            Text(
                text = "大小：${updateInfo.fileSize}",
                style = theme.typography.body,
                color = theme.colors.textSecondary,
                textAlign = TextAlign.Center
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // 更新说明
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
                .background(theme.colors.surfaceVariant, theme.shapes.card)
                .padding(12.dp)
                .verticalScroll(rememberScrollState())
        ) {
            // The surrounding notes column has a fixed 120.dp height and scrolls vertically, so
            // long descriptions never grow the dialog. Its padding is applied before
            // verticalScroll, so the padding stays fixed while the text scrolls.
            Text(
                text = "更新内容：",
                style = theme.typography.label.copy(fontWeight = FontWeight.Medium),
                color = theme.colors.textPrimary
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = updateInfo.description,
                style = theme.typography.body,
                color = theme.colors.textSecondary
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        // 下载进度
        when (downloadState) {
            is DownloadState.Downloading -> {
                Column {
                    // Progress is passed as a lambda, so only the indicator redraws as it changes.
                    // The empty drawStopIndicator suppresses the end marker.
                    LinearProgressIndicator(
                        progress = { downloadState.progress },
                        modifier = Modifier.fillMaxWidth(),
                        color = theme.colors.primary,
                        trackColor = theme.colors.surfaceVariant,
                        drawStopIndicator = {}
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // The percentage truncates instead of rounding; for example, progress 0.456
                    // gives 45.6, and toInt makes it 45.
                    Text(
                        text = "下载中... ${(downloadState.progress * 100).toInt()}%",
                        modifier = Modifier.fillMaxWidth(),
                        color = theme.colors.textSecondary,
                        textAlign = TextAlign.Center,
                        style = theme.typography.body
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
            is DownloadState.Installing -> {
                Text(
                    text = "正在安装，请在系统弹窗中确认安装...",
                    modifier = Modifier.fillMaxWidth(),
                    color = theme.colors.textSecondary,
                    textAlign = TextAlign.Center,
                    style = theme.typography.body
                )
                Spacer(modifier = Modifier.height(12.dp))
            }
            is DownloadState.Error -> {
                // Shows the error's message after a fixed prefix; the update button below offers a
                // retry label for this state.
                Text(
                    text = "下载失败：${downloadState.message}",
                    modifier = Modifier.fillMaxWidth(),
                    color = theme.colors.textSecondary,
                    textAlign = TextAlign.Center,
                    style = theme.typography.body
                )
                Spacer(modifier = Modifier.height(12.dp))
            }
            else -> Unit
        }

        // 按钮
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Both flags drive which buttons appear and what the update button says.
            val isDownloading = downloadState is DownloadState.Downloading
            val isInstalling = downloadState is DownloadState.Installing

            // The later-update button is left out for forced updates and while downloading or
            // installing. The update button's weight(1f) then fills the row alone.
            if (!updateInfo.forceUpdate && !isDownloading && !isInstalling) {
                // This state is remembered inside a conditional branch, so it is discarded
                // whenever the button leaves composition and restarts at 0 when it returns.
                val lastDismissClick = remember { mutableStateOf(0L) }
                // Runs fn only if now minus delay reaches the last recorded click time, then
                // records now. For example, with the last click at 1000 and delay 200, a click at
                // 1150 checks 950 >= 1000 and is dropped, while a click at 1200 passes. The
                // starting value of 0 lets the first click through whenever now >= delay.
                val dismissThrottle = { delay: Int, fn: () -> Unit ->
                    val now = AppClock.now()
                    if (now - delay >= lastClickTime(lastDismissClick)) {
                        fn()
                        setLastClickTime(lastDismissClick, now)
                    }
                }
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clipShape(theme.shapes.button)
                        .background(theme.colors.surfaceVariant, theme.shapes.button)
                        .clickable {
                            dismissThrottle(200) { onDismiss() }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "稍后更新",
                        color = theme.colors.textSecondary,
                        style = theme.typography.button
                    )
                }
            }

            // Kept separate from the dismiss timestamp and remembered unconditionally, so the
            // update button's throttle survives the other button appearing or disappearing.
            val lastUpdateClick = remember { mutableStateOf(0L) }
            val updateThrottle = { delay: Int, fn: () -> Unit ->

                val now = AppClock.now()
                if (now - delay >= lastClickTime(lastUpdateClick)) {
                    fn()
                    setLastClickTime(lastUpdateClick, now)
                }
            }
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clipShape(theme.shapes.button)
                    .background(if (isDownloading) theme.colors.textSecondary else theme.colors.primary, theme.shapes.button)
                    .clickable {
                        updateThrottle(200) {
                            // Clicks during a download pass the throttle but do nothing, so
                            // onUpdate cannot start a second download. Installing and Error states
                            // do call onUpdate.
                            if (downloadState !is DownloadState.Downloading) {
                                onUpdate()
                            }
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                // Conditions are checked in order, Downloading, Installing, then Error, with the
                // default label shown for Idle and any other state.
                Text(
                    text = when {
                        isDownloading -> "下载中..."
                        isInstalling -> "重新安装"
                        downloadState is DownloadState.Error -> "重新下载"
                        else -> "立即更新"
                    },
                    color = theme.colors.onPrimary,
                    style = theme.typography.button
                )
            }
        }
    }
}

/**
 * Builds an UpdateState bound to this composition's coroutine scope and an UpdateManagerImpl made
 * from the current context. A non-null updateInfo opens the dialog immediately.
 */
@Composable
fun rememberUpdateState(updateInfo: UpdateInfo? = null): UpdateState {
    val scope = rememberCoroutineScope()
    // Remembered without keys, so the manager is created once per composition and is not rebuilt
    // if the context instance changes.
    val updateManager = LocalContext.current.let { remember { UpdateManagerImpl(it) } }
    // Keyed on updateInfo, so passing different info creates a fresh UpdateState and drops the
    // previous one, including its dialog and download state.
    return remember(updateInfo) {
        UpdateState(updateManager, scope).also { state ->
            if (updateInfo != null) {
                // Only a non-null argument preloads the info and sets showDialog; with null, the
                // state keeps the values UpdateState starts with.
                state.updateInfo.value = updateInfo
                state.showDialog.value = true
            }
        }
    }
}
