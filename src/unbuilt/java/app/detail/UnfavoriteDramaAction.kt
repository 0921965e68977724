/*
 * Removes the shown drama from favorites, then reflects that in the detail state.
 */
package app.detail

import com.selvovel.playlet.activity.detail.DetailViewModel

suspend fun DetailViewModel.unfavoriteDramaAction() {
    repository.unFavoriteDrama(state.value.drama.id)
    // Runs after the repository call; clears the flag, lowers the count by one (5 to 4) and hides
    // the dialog.
    updateState { copy(
        drama = drama.copy(
            isFavorite = false,
            favoriteCount = drama.favoriteCount - 1
        ),
        dialog = dialog.copy(
            dialog = dialog.dialog.copy(visible = false)
        )
    )  }
}
