package app.ui.callbacks

import androidx.compose.runtime.MutableState
import app.update.UpdateState
import ads.SdkInitCallback
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.selvovel.playlet.data.repository.AppRepository
import kotlinx.coroutines.flow.collectLatest

// Starts the ad SDK if it has not been started yet, then checks for a new app version
suspend fun startupCheck(
    repository: AppRepository,
    showContent: MutableState<Boolean>,
    showLoading: MutableState<Boolean>,
    showInitError: MutableState<Boolean>,
    updateState: UpdateState
) {
    // The SDK is only started while the content is not shown yet, which prevents a second start on
    // recomposition.
    if (!showContent.value) {
        showLoading.value = true
        val onSuccess = { showContent.value = true }
        val onFailure = { _: String -> showLoading.value = false; showInitError.value = true }
        // Success shows the content; failure ends loading and shows the init error.
        TTAdSdk.start(SdkInitCallback(onSuccess, onFailure))
    }
    // collectLatest cancels an unfinished collector when a newer result arrives, so only the
    // latest version result reaches the dialog. An up-to-date app gets no toast here.
    repository.checkVersion().collectLatest(VersionCheckCollector(updateState))
}
