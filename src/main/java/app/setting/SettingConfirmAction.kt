/*
 * Handles the settings screen's account actions in two steps by integer code. Codes 0 and 1 only
 * store a confirm dialog in mutableState. Its confirm button is a new SettingConfirmAction
 * carrying code 2 or 3, and its dismiss button is a SettingClickAction. Codes 2 and 3 start
 * coroutines in viewModelScope and then call onBack.
 */
package app.setting

import androidx.lifecycle.viewModelScope
import app.ui.components2.DialogState
import com.selvovel.playlet.presentation.screen.setting.SettingViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

const val CONFIRM_LOGOUT = 0
const val CONFIRM_EXIT_LOGIN = 1
const val PERFORM_LOGOUT = 2
const val PERFORM_EXIT_LOGIN = 3

/**
 * onBack is passed into each confirm callback built here, so the follow-up action can still
 * navigate away.
 */
class SettingConfirmAction(private val viewModel: SettingViewModel, private val onBack: () -> Unit, private val action: Int) : () -> Unit {
    override fun invoke() {
        when (action) {
            // Nothing changes on the account here; the cancellation waits until the dialog's
            // confirm button fires PERFORM_LOGOUT.
            CONFIRM_LOGOUT -> viewModel.run {
                mutableState.update {
                    it.copy(
                        dialogState = DialogState(
                            visible = true,
                            title = "提示",
                            message = "确定要注销账号吗？请谨慎操作！！！",
                            onConfirm = SettingConfirmAction(
                                viewModel,
                                onBack,
                                PERFORM_LOGOUT
                            ),
                            onDismiss = SettingClickAction(viewModel, CLICK_DISMISS_LOGOUT)
                        )
                    )
                }
            }
            // Same dialog pattern, but its confirm button leads to the plain logout path below.
            CONFIRM_EXIT_LOGIN -> viewModel.run {
                mutableState.update {
                    it.copy(
                        dialogState = DialogState(
                            visible = true,
                            title = "提示",
                            message = "确定要退出登录吗？",
                            onConfirm = SettingConfirmAction(viewModel, onBack, PERFORM_EXIT_LOGIN),
                            onDismiss = SettingClickAction(viewModel, CLICK_DISMISS_EXIT_LOGIN)
                        )
                    )
                }
            }
            // The account is cancelled first, with the live token, and the logout request follows;
            // onBack runs at once without waiting for either.
            PERFORM_LOGOUT -> {
                viewModel.viewModelScope.launch {
                    // The two jobs run one after another inside a single coroutine, so cancelling
                    // the scope can stop the logout request from being sent.
                    ClearUserDataJob(viewModel)()
                    LogoutRequestJob(viewModel)()
                }
                onBack()
            }
            else -> {
                // PERFORM_EXIT_LOGIN and any unknown code land here: only the logout request runs,
                // without ClearUserDataJob, and onBack follows immediately.
                viewModel.run {
                    viewModel.viewModelScope.launch {
                        LogoutRequestJob(viewModel)()
                    }
                    onBack()
                }
            }
        }
    }
}
