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
    adShown: MutableState<Boolean>,
    loading: MutableState<Boolean>,
    ready: MutableState<Boolean>,
    viewModel: UpdateState
) {
    // The SDK is only started while no ad has been shown, which prevents a second start on
    // recomposition.
    if (!adShown.value) {
        loading.value = true
        val onSuccess = { adShown.value = true }
        val onFailure = { _: String -> loading.value = false; ready.value = true }
        // Success updates adShown; failure ends loading and sets ready, which shows the init error.
        TTAdSdk.start(SdkInitCallback(onSuccess, onFailure))
    }
    // collectLatest cancels an unfinished collector when a newer result arrives, so only the
    // latest version result reaches the dialog. An up-to-date app gets no toast here.
    repository.checkVersion().collectLatest(VersionCheckCollector(viewModel))
}
