/*
 * Draws a horizontal seek bar from a background track, a progress fill and a circular thumb, and
 * turns horizontal drags into progress values. The external value, clamped to 0..1, seeds
 * localProgress, which sets both the fill fraction and the thumb's pixel offset. While a drag is
 * active the gesture owns localProgress and external updates are not copied in. Drag start
 * snapshots the progress and clears the accumulated offset, each drag event recomputes progress
 * from that snapshot and reports it with isDragging true, and drag end reports the last value with
 * false. The same flag picks expanded or collapsed target sizes, which are animated for the thumb
 * and the track.
 */
package app.ui.components2

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

/**
 * 播放进度条组件
 *
 * 支持拖拽调节功能
 * 拖动时会立即同步 UI 状态
 *
 * @param value 进度值 (0f..1f)
 *
 * Thumb 视觉效果：
 * 1.开始拖动时
 * 变胖：
 * thumbWidth 从 thumbCollapsedWidth → thumbExpandedWidth（宽度增加）
 * thumbHeight 从 thumbCollapsedHeight → thumbExpandedHeight（高度增加）
 *
 * 2.松手后
 * 恢复正常：
 * thumbWidth 从 thumbExpandedWidth → thumbCollapsedWidth（宽度减少）
 * thumbHeight 从 thumbExpandedHeight → thumbCollapsedHeight（高度减少）
 *
 * 回调何时触发：
 * 1.拖动过程中
 * 会触发：
 * isDragging = true
 * 这是传递给 onProgressChanged(progress, true) 的第二个参数
 *
 * 2.松手时
 * 会触发：
 * isDragging = false
 * 这是传递给 onProgressChanged(progress, false) 的第二个参数
 */
@Composable
fun SeekBar(
    value: Float,
    progressColor: Color = SeekBarDefaults.progressColor,
    trackColor: Color = SeekBarDefaults.trackColor,
    trackHeight: Dp = SeekBarDefaults.trackHeight,
    thumbColor: Color = SeekBarDefaults.thumbColor,
    thumbCollapsedWidth: Dp = SeekBarDefaults.thumbCollapsedWidth,
    thumbCollapsedHeight: Dp = SeekBarDefaults.thumbCollapsedHeight,
    thumbExpandedWidth: Dp = SeekBarDefaults.thumbExpandedWidth,
    thumbExpandedHeight: Dp = SeekBarDefaults.thumbExpandedHeight,
    onProgressChanged: (progress: Float, isDragging: Boolean) -> Unit
) {
    // progressFinal：获取外部传入的进度值，确保在 0f..1f 之间
    val progressFinal = value.coerceIn(0f, 1f)

    // Set only by the drag start and end handlers below; it gates the external sync and chooses
    // every size target.
    var isDragging by remember { mutableStateOf(false) }

    // 当前显示的进度（拖动时由手势更新）
    var localProgress by remember { mutableStateOf(progressFinal) }

    // 开始拖动时的进度
    var dragStartProgress by remember { mutableStateOf(0f) }

    // 本次拖动累计的水平位移（像素）
    var dragOffset by remember { mutableStateOf(0f) }

    // 未拖动时，将外部进度同步到 localProgress
    LaunchedEffect(progressFinal) {
        // Skipping the sync during a drag keeps an incoming value from pulling the thumb away from
        // the finger.
        if (!isDragging) {
            localProgress = progressFinal
        }
    }

    // displayThumbWidth：拖动时是“变胖”的宽度，非拖动时是还原的宽度
    val displayThumbWidth by remember(isDragging) {
        // Keyed on isDragging, so the block is rebuilt each time the flag flips and the target
        // switches between the expanded and collapsed width.
        derivedStateOf { if (isDragging) thumbExpandedWidth else thumbCollapsedWidth }
    }
    val displayThumbHeight by remember(isDragging) {
        // Height follows the same rule as the width above, flipping with isDragging.
        derivedStateOf { if (isDragging) thumbExpandedHeight else thumbCollapsedHeight }
    }
    val displayTrackHeight by remember(isDragging) {
        // The track doubles while dragging, for example a 4dp track targets 8dp.
        derivedStateOf { if (isDragging) trackHeight * 2 else trackHeight }
    }

    // BoxWithConstraints is used because maxWidth is needed to map pixels to progress.
    BoxWithConstraints(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.BottomStart
    ) {
        // 动画化宽度/高度
        val animatedThumbWidth by animateDpAsState(displayThumbWidth, label = "ThumbWidth")
        // Each animateDpAsState runs from its current size toward the new target whenever
        // isDragging flips, so release shrinks the thumb back smoothly instead of jumping.
        val animatedThumbHeight by animateDpAsState(displayThumbHeight, label = "ThumbHeight")
        val animatedTrackHeight by animateDpAsState(displayTrackHeight, label = "TrackHeight")

        // Density converts the Dp sizes into the pixel units that drag amounts arrive in.
        val density = LocalDensity.current
        // widthPx: 组件的最大宽度
        val widthPx = with(density) { maxWidth.toPx() }

        // availableWidth: thumb 滑动的区间长度
        val availableWidth = widthPx - with(density) { thumbCollapsedWidth.toPx() }

        // When the bar is no wider than the collapsed thumb, nothing is drawn and no gesture
        // handler is installed, so onDrag never divides by zero or a negative width.
        if (availableWidth <= 0) return@BoxWithConstraints

        // 拖动的 thumb 不能直接拖动到最右侧而固定不能显示 thumb 的覆盖轨道。
        val displayThumbSize = with(density) { animatedThumbWidth.toPx() }
        // The thumb's left edge stops at widthPx minus its current animated width, so the whole
        // thumb stays inside the bar. For example, at 300px wide with a 20px thumb the range is
        // 280px, and progress 0.7 puts the thumb at 196px.
        val thumbSafeWidth = widthPx - displayThumbSize

        // 计算 thumbPosition: 根据进度计算当前滑块位置（以像素为单位）
        val thumbPosition = (localProgress * thumbSafeWidth).toInt()

        // Snapshotting the start progress lets each drag event compute from the total offset
        // rather than adding small increments one after another.
        val onDragStart: (Offset) -> Unit = {
            isDragging = true
            dragStartProgress = localProgress
            dragOffset = 0f
        }

        // Progress is the start value plus the total drag divided by availableWidth. For example,
        // at 300px wide with a 10px collapsed thumb, dragging 145px from 0.2 gives 0.2 + 145/290 =
        // 0.7, and the result is clamped to 0..1.
        val onDrag: (Float) -> Unit = { dragAmount ->
            // 每次拖动时，根据累计位移更新 localProgress
            dragOffset += dragAmount
            localProgress = (dragStartProgress + dragOffset / availableWidth).coerceIn(0f, 1f)
            onProgressChanged(localProgress, true)
        }

        // localProgress keeps the dragged value after release until progressFinal changes and the
        // effect above copies it in.
        val onDragEnd: () -> Unit = {
            // 松手时，触发 onProgressChanged(progress, false)
            isDragging = false
            onProgressChanged(localProgress, false)
        }

        // This fixed 25dp box is the touch area, and pointerInput restarts its detector whenever
        // any of the three handler keys changes.
        Box(
            modifier = Modifier
                .height(25.dp)    //外层容器，高度25dp
                .fillMaxWidth()    //占满宽度
                .pointerInput(onDragStart, onDrag, onDragEnd) {
                    // 监听水平拖动，把进度变化通过 onProgressChanged 回调出去
                    detectHorizontalDragGestures(
                        onDragStart = onDragStart,
                        onDragEnd = onDragEnd,
                        onHorizontalDrag = { change, dragAmount ->
                            change.consume() // 消费事件，告诉父容器“我已处理完这次滑动”
                            onDrag(dragAmount)
                        }
                    )
                }
        ) {
            // 中间容器 Box，aligned BottomStart
            // 1.固定在底部左侧： align(Alignment.BottomStart) 表示这个容器的底部左侧对齐父容器的底部左侧。
            // 2.动态高度： height(animatedThumbHeight) 表示这个容器会根据“当前的 thumb 高度”动态调整。
            // 3.意义：滑块拖动时，thumb 的左下角永远在进度条的底部，视觉上像“贴着底部滑动”。
            Box(
                modifier = Modifier
                    .height(animatedThumbHeight)
                    .align(Alignment.BottomStart)
            ) {

                // 【进度条】背景轨道
                Box(modifier = Modifier
                        .fillMaxWidth()
                        .height(animatedTrackHeight)
                        .align(Alignment.CenterStart)
                        .clip(RoundedCornerShape(50))
                        .background(color = trackColor)
                )

                // 【进度条】当前进度
                Box(
                    modifier = Modifier
                        .fillMaxWidth(localProgress)
                        .height(animatedTrackHeight)
                        .align(Alignment.CenterStart)
                        .clip(RoundedCornerShape(topStart = 50.dp, bottomStart = 50.dp))
                        .background(color = progressColor)
                )

                // 【thumb】
                Box(
                    modifier = Modifier.offset { IntOffset(x = thumbPosition, y = 0) }
                        .width(animatedThumbWidth)
                        .height(animatedThumbHeight)
                        .background(
                            color = thumbColor,
                            shape = CircleShape
                        )
                        .align(Alignment.CenterStart)
                )
            }
        }
    }
}
