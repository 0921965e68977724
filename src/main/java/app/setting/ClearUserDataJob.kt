package app.setting

import com.selvovel.playlet.presentation.screen.setting.SettingViewModel
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/** 注销账号: asks the server to cancel the account; it runs on after the screen has been left. */
class ClearUserDataJob(private val viewModel: SettingViewModel) {
    suspend operator fun invoke() = withContext(NonCancellable) {
        viewModel.userRepository.cancelAccount()
    }
}
