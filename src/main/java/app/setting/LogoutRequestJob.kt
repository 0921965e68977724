package app.setting

import com.selvovel.playlet.data.setting.UserSession
import com.selvovel.playlet.presentation.screen.setting.SettingViewModel
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Sends the logout request with the session's token, then clears the session whatever the server
 * answered; it runs on after the screen has been left.
 */
class LogoutRequestJob(private val viewModel: SettingViewModel) {
    suspend operator fun invoke() = withContext(NonCancellable) {
        viewModel.userRepository.logout().collect {}
        UserSession.logout()
    }
}
