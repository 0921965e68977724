package app.ui.components2

// 包含回调函数的UI状态数据类
data class DialogState(
    val visible: Boolean = false,
    val title: String = "提示",
    val message: String = "",
    val confirmText: String = "确定",
    val dismissText: String = "取消",
    val onConfirm: (() -> Unit)? = null,
    val onDismiss: (() -> Unit)? = null
)
