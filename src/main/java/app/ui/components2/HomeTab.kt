package app.ui.components2

import app.drawable.IconRegistry
import org.jetbrains.compose.resources.DrawableResource

/**
 * The four pages of the main screen, in pager order, with the bottom-bar label and icons.
 */
enum class HomeTab(val label: String) {
    Home("首页"), Theater("剧场"), Favorite("收藏"), Me("我的");

    val selectedIcon: DrawableResource
        get() = when (this) {
            Home -> IconRegistry.homeSelectedIcon
            Theater -> IconRegistry.theaterSelectedIcon
            Favorite -> IconRegistry.favoriteTabSelectedIcon
            Me -> IconRegistry.meSelectedIcon
        }

    val unselectedIcon: DrawableResource
        get() = when (this) {
            Home -> IconRegistry.homeIcon
            Theater -> IconRegistry.theaterIcon
            Favorite -> IconRegistry.favoriteTabIcon
            Me -> IconRegistry.meIcon
        }

    companion object {
        val items: List<HomeTab> get() = entries
    }
}
