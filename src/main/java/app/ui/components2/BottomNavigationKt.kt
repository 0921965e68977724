/*
 * Renders the home tab bar from HomeTab.items and highlights the tab whose position equals
 * selectedIndex with the selected color and icon. Each composition also registers
 * getAsyncImageLoader as Coil's singleton image loader factory. A tap passes the tab object, not
 * its index, to onItemClick.
 */
package app.ui.components2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.image.getAsyncImageLoader
import org.jetbrains.compose.resources.painterResource
import theme.AppTheme
import coil3.compose.setSingletonImageLoaderFactory

@Composable
fun BottomNavigation(selectedIndex: Int, onItemClick: (HomeTab) -> Unit) {
    setSingletonImageLoaderFactory { context -> getAsyncImageLoader(context) }
    val tabs = HomeTab.items.toTypedArray()
    BottomBar(modifier = Modifier.fillMaxWidth()) {
        tabs.forEachIndexed { i, tab ->
            val selected = i == selectedIndex
            val color = if (selected) AppTheme.colors.selected else AppTheme.colors.unselected
            BottomBarItem(
                text = tab.label,
                color = color,
                painter = painterResource(if (selected) tab.selectedIcon else tab.unselectedIcon),
                false,
            ) { onItemClick(tab) }
        }
    }
}
