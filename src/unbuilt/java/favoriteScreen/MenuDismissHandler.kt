/*
 * Passes the shared events through MenuToggle into DismissCollector, and invoke suspends for as
 * long as collection runs.
 */
package favoriteScreen

import com.selvovel.playlet.presentation.screen.favorite.FavoriteViewModel

internal class MenuDismissHandler(
    private val viewModel: FavoriteViewModel
) {
    suspend fun invoke() {
        MenuToggle(viewModel.eventBus.sharedEvents).collect(DismissCollector(viewModel))
    }
}
