package app.history

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import app.ui.components2.AppScaffold
import app.ui.components2.BatchOperationBar
import app.ui.components2.Tag
import app.ui.components2.TitleBar
import com.selvovel.playlet.DramaDetailParam
import com.selvovel.playlet.presentation.screen.history.HistoryViewModel
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun HistoryScreen(onBack: () -> Unit, onToDetail: (DramaDetailParam) -> Unit) {
    val viewModel: HistoryViewModel = koinViewModel()
    val pager = viewModel.pager
    // The selected set is read once per composition from loadedIds, so it reflects the latest
    // assignment after each recomposition.
    val selected = pager.loadedIds
    var editing by remember { mutableStateOf(false) }

    // While editing, the system back gesture only leaves edit mode instead of calling onBack; when
    // not editing it falls through to normal back handling.
    BackHandler(enabled = editing) { editing = false }
    AppScaffold(
        topBar = {
            TitleBar("历史记录", showBack = true, onBack = onBack, actionContent = {
                Tag(if (editing) "完成" else "编辑", onClick = { editing = !editing })
            })
        },
        snackBar = {
            if (editing) BatchOperationBar(
                canDel = selected.isNotEmpty(),
                // checked only when every loaded item is selected
                allChecked = pager.items.isNotEmpty() && pager.items.all { pager.keyOf(it) in pager.loadedIds },
                onCheckAll = { checked ->
                    pager.loadedIds = if (checked) pager.items.map { pager.keyOf(it) }.toSet() else emptySet()
                },
                delete = { viewModel.deleteSelected() },
            )
        },
    ) {
        Box(Modifier.padding(it)) {
            HistoryList(pager, Modifier.fillMaxSize(), editing, selected) { item ->
                if (editing) {
                    val key = pager.keyOf(item)
                    // Tapping an item in edit mode toggles its key in the selection set; the set
                    // is replaced rather than mutated so the new value is assigned back to
                    // loadedIds.
                    pager.loadedIds = if (key in pager.loadedIds) pager.loadedIds - key else pager.loadedIds + key
                } else {
                    // Outside edit mode a tap navigates instead of selecting, so the selection set
                    // is left unchanged.
                    onToDetail(item.toDetailParam())
                }
            }
        }
    }
}
