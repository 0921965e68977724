/*
 * Dispatches the settings screen's cache and dialog-dismiss clicks by integer code. Code 0 stores
 * a confirm dialog in mutableState whose buttons are new SettingClickAction instances for codes 3
 * and 4. Code 3 clears the cache on an IO coroutine, and the other codes dismiss the dialog.
 */
package app.setting

import androidx.lifecycle.viewModelScope
import app.ui.components2.DialogState
import com.selvovel.playlet.presentation.screen.setting.SettingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

const val CLICK_CLEAR_CACHE = 0
const val CLICK_DISMISS_LOGOUT = 1
const val CLICK_DISMISS_EXIT_LOGIN = 2
const val CLICK_CONFIRM_CLEAR_CACHE = 3
const val CLICK_DISMISS_CLEAR_CACHE = 4

/**
 * As a () -> Unit, an instance can be passed directly as a dialog callback, with its code fixed at
 * construction.
 */
class SettingClickAction(private val viewModel: SettingViewModel, private val action: Int) : () -> Unit {
    override fun invoke() {
        when (action) {
            CLICK_CLEAR_CACHE -> viewModel.run {
                mutableState.update {
                    it.copy(
                        dialogState = DialogState(
                            visible = true,
                            title = "确定要清除缓存",
                            onConfirm = SettingClickAction(viewModel, CLICK_CONFIRM_CLEAR_CACHE),
                            onDismiss = SettingClickAction(viewModel, CLICK_DISMISS_CLEAR_CACHE)
                        )
                    )
                }
            }
            // Dismissing either dialog and any unknown code all end in dismissDialog.
            CLICK_DISMISS_LOGOUT -> viewModel.dismissDialog()
            CLICK_DISMISS_EXIT_LOGIN -> viewModel.dismissDialog()
            CLICK_CONFIRM_CLEAR_CACHE -> viewModel.run {
                // The coroutine is tied to viewModelScope, so clearing is cancelled with the view
                // model; this branch does not call dismissDialog.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    CacheClearer(viewModel).clear()
                }
            }
            else -> viewModel.dismissDialog()
        }
    }
}
