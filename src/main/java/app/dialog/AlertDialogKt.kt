/*
 * Shows a modal confirm/cancel dialog whose visibility is controlled entirely by the caller's
 * visible flag. AppAlertDialog builds a themed Surface holding a centered title, an optional
 * message and a row of two equal-width buttons. ConfirmButton and DismissButton each keep their
 * own last-click timestamp and drop repeat clicks. Neither button hides the dialog itself: the
 * caller's callbacks must flip visible to false.
 */
package app.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import time.AppClock
import ui.clipShape
import theme.AppTheme

/**
 * 功能：应用通用对话框
 * <p>
 * 使用示例：
 * <pre>
 * AppAlertDialog(
 *     visible = isShowDialog,
 *     title = "退出登录",
 *     message = "是否退出当前账户?",
 *     confirmText = "确认",
 *     dismissText = "再想想",
 *     onConfirm = { /* 确认操作 */ },
 *     onDismiss = { /* 取消操作 */ }
 * )
 * </pre>
 *
 * @param property 对话框属性 - dismissOnBackPress：是否允许通过返回键关闭 | dismissOnClickOutside：是否允许通过点击外部区域关闭
 * @param confirmFirst 是否确认按钮在左侧
 */
@Composable
fun AppAlertDialog(
    visible: Boolean,
    title: String, message: String,
    confirmText: String = "确认", dismissText: String = "再想想",
    onConfirm: () -> Unit, onDismiss: () -> Unit,
    property: DialogProperties = DialogProperties(),
    confirmFirst: Boolean = false
) {
    // When hidden, no Dialog is composed, so each button's remembered click timestamp is discarded
    // and starts again from 0 the next time the dialog is shown.
    if (!visible) return
    // Back-press and outside-tap dismissals, when enabled in property, call the same onDismiss as
    // the dismiss button, so the caller cannot tell them apart.
    Dialog(
        onDismissRequest = onDismiss,
        properties = property
    ) {
        /* 整体Surface */
        val tokens = AppTheme
        Surface(
            modifier = Modifier.wrapContentHeight(),
            shape = tokens.shapes.dialog,
            color = tokens.colors.surface,
            tonalElevation = 8.dp,
        ) {
            val tokens = AppTheme
            Column(
                modifier = Modifier.padding(
                    horizontal = tokens.dimens.spacing * 2,
                    vertical = tokens.dimens.spacing * 1.5f
                ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 标题
                Text(
                    text = title, color = tokens.colors.textPrimary,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = tokens.typography.title
                )
                // 消息
                if (message.isNotEmpty()){
                    // The gap is added only together with the message, so an empty message leaves
                    // the title followed directly by the 30dp gap before the buttons.
                    Spacer(Modifier.height(15.dp))
                    Text(
                        text = message, color = tokens.colors.textSecondary,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = tokens.typography.body,
                    )
                }
                // 按钮区域
                Spacer(Modifier.height(30.dp))
                // With the fixed 50dp height, 8dp spacing and each button weighted 1f, the two
                // buttons split the remaining width equally.
                Row(
                    modifier = Modifier.fillMaxWidth().height(50.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // This only swaps the order; each button keeps its own callback and styling in
                    // either position.
                    if (confirmFirst){
                        // 确认按钮
                        ConfirmButton(confirmText, onConfirm)
                        // 取消按钮
                        DismissButton(dismissText, onDismiss)
                    }else {
                        // 取消按钮
                        DismissButton(dismissText, onDismiss)
                        // 确认按钮
                        ConfirmButton(confirmText, onConfirm)
                    }
                }
            }
        }
    }
}

/**
 * RowScope is the receiver because weight(1f) is only available inside a Row.
 */
@Composable
private fun RowScope.ConfirmButton(text: String, onClick: () -> Unit) {
    val tokens = AppTheme
    // 上次点击时间，200ms 内的重复点击被忽略
    var lastClickTime by remember { mutableStateOf(0L) }
    // Box is also clipped to the button shape, as well as getting the timestamp check in clickable.
    Box(
        Modifier.Companion
            .weight(1f).fillMaxHeight()
            .clipShape(tokens.shapes.button)
            .background(tokens.colors.primary, tokens.shapes.button)
            .clickable {
                val now = AppClock.now()
                // Example: lastClickTime 0 and a click at now=1000 passes (800 >= 0) and stores
                // 1000. A click at 1150 is dropped (950 < 1000), and one at 1200 passes. Dropped
                // clicks do not move the timestamp, so the window does not stretch under rapid
                // tapping.
                if (now - 200 >= lastClickTime) {
                    onClick()
                    // The timestamp is stored after onClick returns, so if onClick throws, it is
                    // never updated.
                    lastClickTime = now
                }
            },
        contentAlignment = Alignment.Companion.Center
    ){
        // Text uses onPrimary because this button is filled with the primary color.
        Text(
            text = text, color = tokens.colors.onPrimary,
            style = tokens.typography.button
        )
    }
}

@Composable
private fun RowScope.DismissButton(text: String, onClick: () -> Unit) {
    val tokens = AppTheme
    // 上次点击时间，200ms 内的重复点击被忽略
    var lastClickTime by remember { mutableStateOf(0L) }
    // The timestamp belongs to this button alone, so a confirm click followed at once by a dismiss
    // click still fires both callbacks.
    Box(
        modifier = Modifier.Companion
            .weight(1f).fillMaxHeight()
            .clipShape(tokens.shapes.button)
            .border(1.dp, tokens.colors.primary, tokens.shapes.button)
            .clickable {
                val now = AppClock.now()
                if (now - 200 >= lastClickTime) {
                    onClick()
                    lastClickTime = now
                }
            },
        contentAlignment = Alignment.Companion.Center
    ){
        // This button is only outlined in primary and has no fill, so its text uses textSecondary
        // rather than onPrimary.
        Text(
            text = text, color = tokens.colors.textSecondary,
            style = tokens.typography.button
        )
    }
}
