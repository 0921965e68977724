package app.ui.components2

import androidx.compose.foundation.Indication
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import ui.slider.ToggleSwitch

/**
 * 开关组件
 *
 * @param checked 开关是否打开
 * @param onCheckedChange 状态变化回调
 * @param modifier 修饰符
 * @param enabled 是否启用
 * @param shape 形状
 * @param trackColor 轨道颜色 (green when on, light gray when off)
 * @param contentPadding 内容内边距
 * @param interactionSource 交互源，用于监听组件状态
 * @param indication 水波纹等效果
 * @param thumbContent 自定义滑块内容
 */
@Composable
fun Switch(
    checked: Boolean,
    modifier: Modifier = Modifier.width(50.dp).height(28.dp),
    onCheckedChange: ((Boolean) -> Unit)? = null,
    enabled: Boolean = true,
    shape: Shape = CircleShape,
    trackColor: Color = Color(if (checked) 0xFF05DD4C else 0xFFE0E0E0),
    contentPadding: PaddingValues = PaddingValues(3.dp),
    interactionSource: MutableInteractionSource? = null,
    indication: Indication? = LocalIndication.current,
    thumbContent: @Composable () -> Unit = SwitchComposableSingletons.thumbLambda,
) {
    ToggleSwitch(checked, modifier, onCheckedChange, enabled, shape, trackColor, contentPadding, interactionSource, indication, thumbContent)
}
