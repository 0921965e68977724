/*
 * Handles a click on a favorite or history item. In editing mode the click toggles the item's id
 * in the selection; otherwise it opens the detail screen with the item's id and its thirdId as the
 * platform.
 */
package favoriteScreen

import androidx.compose.runtime.MutableState
import com.selvovel.playlet.DramaDetailParam
import com.selvovel.playlet.data.database.entity.FavoriteEntity
import com.selvovel.playlet.data.database.entity.HistoryEntity
import com.selvovel.playlet.presentation.screen.favorite.FavoriteViewModel

internal class ItemClickHandler(
    private val viewModel: FavoriteViewModel,
    private val onOpenDetail: (DramaDetailParam) -> Unit,
    private val selectionState: MutableState<Boolean>,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        // A kind of 0 means items are FavoriteEntity, and any other value means HistoryEntity; an
        // item of the other type fails the cast.
        if (kind == 0) {
            val favorite = item as FavoriteEntity
            if (isEditing(selectionState)) {
                viewModel.toggleSelection(favorite.id)
            } else {
                onOpenDetail(DramaDetailParam(dramaId = favorite.id, platform = favorite.thirdId))
            }
        } else {
            val history = item as HistoryEntity
            if (isEditing(selectionState)) {
                viewModel.toggleSelection(history.id)
            } else {
                // Only the history branch clears initialLoad before opening the detail.
                viewModel.initialLoad = false
                onOpenDetail(DramaDetailParam(dramaId = history.id, platform = history.thirdId))
            }
        }
    }
}
