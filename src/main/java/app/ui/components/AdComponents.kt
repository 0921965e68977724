package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.window.DialogProperties
import app.dialog.AppAlertDialog
import com.selvovel.playlet.data.setting.AppSettings

@Composable
fun UnlockAdDialog(
    visible: Boolean,
    label: String,
    adsRemaining: Int,
    coins:Int,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
){
    // Cached so the remember key below changes only when the ad count changes.
    val remainingAdsCount = adsRemaining

    // 将 derivedStateOf 包裹在 remember 中，桥接给 Compose 的重组机制
    val dialogText by remember(remainingAdsCount) {
        derivedStateOf {
            "看${remainingAdsCount}个广告【免费解锁】(送${coins}金币)。或使用金币直接解锁"
        }
    }
    // Outside taps are disabled so the dialog closes only through the confirm or dismiss actions.
    AppAlertDialog(
        visible = visible,
        title = label,
        message = "点击开始解锁，马上$dialogText",
        confirmText = "开始解锁",
        onConfirm = {
            onConfirm()
        },
        onDismiss = {
            onDismiss()
        },
        property = DialogProperties(dismissOnClickOutside = false),
    )
}

/**
 * The unlock label: "解锁 N 集", or "解锁 N-M 集" for the AppSettings.lockSet episodes from [from] on,
 * clamped to [total]; for example from 21, lockSet 10, total 25 gives "解锁 21-25 集".
 */
fun unlockLabel(from: Int, total: Int): String {
    val to = minOf(from + AppSettings.lockSet - 1, total)
    // A single episode shows one number instead of a range.
    return if (from == to) "解锁 $from 集" else "解锁 $from-$to 集"
}
