/*
 * Shows an unlock prompt that offers to unlock content by watching ads or by spending coins,
 * building the ad count and the coin reward into its message.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.window.DialogProperties
import app.dialog.AppAlertDialog

@Composable
fun UnlockAdDialog(
    visible: Boolean,
    adsRemaining: Int,
    coins:Int,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
){
    val remainingAdsCount = adsRemaining

    // 将 derivedStateOf 包裹在 remember 中，桥接给 Compose 的重组机制
    val dialogText by remember(remainingAdsCount) {
        derivedStateOf {
            "看${remainingAdsCount}个广告【免费解锁】(送${coins}金币)。或使用金币直接解锁"
        }
    }
    // The message puts a fixed prefix before the derived text, and dismissOnClickOutside is false,
    // so only the dialog's own buttons close it.
    AppAlertDialog(
        visible = visible,
        title = "解锁更多精彩",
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
