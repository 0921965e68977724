/*
 * Draws a bottom bar for batch editing, with a thin divider above a select-all toggle and a delete
 * item. The caller owns the selection state and passes it in; the bar only reports taps back
 * through the two callbacks.
 */
package app.ui.components2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.drawable.IconRegistry
import org.jetbrains.compose.resources.painterResource
import theme.AppTheme

@Composable
fun BatchOperationBar(
    hasSelection: Boolean,
    modifier: Modifier = Modifier,
    allSelected: Boolean,
    onSelectAll: (Boolean) -> Unit,
    onDelete: () -> Unit
) {
    Column(modifier = modifier) {
        HorizontalDivider(
            Modifier.fillMaxWidth(),
            0.5.dp,
            AppTheme.colors.divider
        )
        BottomBar {
            // onSelectAll gets the allSelected value from before the tap, not the toggled one. So
            // a tap while all are selected passes true.
            BottomBarItem(
                text = if (allSelected) "取消全选" else "全选",
                color = AppTheme.colors.unselected,
                painter = painterResource(IconRegistry.selectAllIcon),
                iconSize = 20.dp
            ) { onSelectAll(allSelected) }
            // With nothing selected, delete is dimmed to 40% alpha and its tap does nothing.
            BottomBarItem(
                text = "删除",
                color = Color.Red.copy(alpha = if (hasSelection) 1f else 0.4f),
                painter = painterResource(IconRegistry.deleteIcon),
                iconSize = 20.dp
            ) { if (hasSelection) onDelete() }
        }
    }
}
