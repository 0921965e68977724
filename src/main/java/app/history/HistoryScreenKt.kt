package app.history

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.ui.components2.AppScaffold
import app.ui.components2.BatchOperationBar
import app.ui.components2.Tag
import app.ui.components2.TitleBar
import com.selvovel.playlet.data.database.entity.HistoryEntity
import com.selvovel.playlet.presentation.screen.detail.DramaDetailParam
import com.selvovel.playlet.presentation.screen.history.HistoryViewModel
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun HistoryScreen(onBack: () -> Unit, onToDetail: (DramaDetailParam) -> Unit) {
    val viewModel: HistoryViewModel = koinViewModel()
    val pager = viewModel.pager
    // The selected set is read once per composition from selectedIds, so it reflects the latest
    // assignment after each recomposition.
    @Suppress("UNCHECKED_CAST")
    val selected = pager.selectedIds as Set<Long>
    var editing by remember { mutableStateOf(false) }

    // While editing, the system back gesture only leaves edit mode instead of calling onBack; when
    // not editing it falls through to normal back handling.
    BackHandler(enabled = editing) { editing = false }
    AppScaffold(
        topBar = {
            TitleBar("历史记录", showBack = true, onBack = onBack, tail = {
                Tag(if (editing) "完成" else "编辑", onClick = { editing = !editing })
            })
        },
        bottomBar = {
            if (editing) BatchOperationBar(
                hasSelection = selected.isNotEmpty(),
                // checked only when every loaded item is selected
                allSelected = pager.items.isNotEmpty() && pager.items.all { pager.getId(it) in pager.selectedIds },
                // The bar hands in the current select-all state: true clears the selection.
                onSelectAll = { checked ->
                    pager.selectedIds = if (!checked) pager.items.map { pager.getId(it) }.toSet() else emptySet()
                },
                onDelete = { viewModel.deleteSelected() },
            )
        },
    ) {
        Box(Modifier.padding(it)) {
            HistoryList(pager, Modifier.fillMaxSize(), editing, selected) { item ->
                if (editing) {
                    val key = pager.getId(item)
                    // Tapping an item in edit mode toggles its key in the selection set; the set
                    // is replaced rather than mutated so the new value is assigned back to
                    // selectedIds.
                    pager.selectedIds = if (key in pager.selectedIds) pager.selectedIds - key else pager.selectedIds + key
                } else {
                    // Outside edit mode a tap navigates instead of selecting, so the selection set
                    // is left unchanged.
                    onToDetail(item.toDetailParam())
                }
            }
        }
    }
}

/** Detail opens on the drama the history row was saved for. */
fun HistoryEntity.toDetailParam() = DramaDetailParam(id = id, thirdId = thirdId)
