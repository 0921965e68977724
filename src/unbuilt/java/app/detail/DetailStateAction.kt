/*
 * Applies one of three detail-screen state changes, picked by kind, when invoked as a no-argument
 * callback.
 */
package app.detail

import androidx.lifecycle.viewModelScope
import com.selvovel.playlet.activity.detail.DetailViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DetailStateAction(private val model: DetailViewModel, private val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                // update applies the copy atomically and retries if another writer changes the
                // state in between.
                model.mutableState.update { it.copy(sdkState = ReadySdkState) }
            }
            1 -> {
                model.viewModelScope.launch { SpeedMenuUpdate(model) }
            }
            else -> {
                // Any kind other than 0 or 1 hides the dialog content and keeps the rest of the
                // dialog state.
                model.mutableState.update { state ->
                    state.copy(
                        dialog = state.dialog.copy(
                            content = state.dialog.content.copy(
                                visible = false
                            )
                        )
                    )
                }
            }
        }
    }
}
