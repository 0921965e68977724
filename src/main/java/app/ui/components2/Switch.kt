package app.ui.components2

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ui.slider.ToggleSwitch

/**
 * 开关组件
 *
 * @param checked 开关是否打开
 * @param onCheckedChange 状态变化回调
 */
@Composable
fun Switch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    ToggleSwitch(checked, Modifier.width(50.dp).height(28.dp), onCheckedChange, true, CircleShape, Color(if (checked) 0xFF05DD4C else 0xFFE0E0E0), PaddingValues(3.dp), null, LocalIndication.current, SwitchComposableSingletons.thumbLambda)
}
