package presentation.screen.me

import androidx.lifecycle.viewModelScope
import app.state.LoadStatus
import com.selvovel.playlet.presentation.screen.me.MeViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * @description Reloads the history list each time an idle status arrives.
 */
internal class MeEventCollector(
    private val meViewModel: MeViewModel
) : FlowCollector<LoadStatus.Idle> {
    override suspend fun emit(value: LoadStatus.Idle) {
        // Launched in viewModelScope, so emit returns at once and a slow load never holds up the
        // upstream flow; overlapping loads may finish in any order.
        meViewModel.viewModelScope.launch {
            LoadHistory(meViewModel)
        }
    }
}
