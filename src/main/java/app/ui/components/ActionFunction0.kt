package app.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.d_2
import androidx.lifecycle.viewmodel.compose.a_2
import app.history.EditingState
import app.splash.privacy.PrivacyStep
import com.bytedance.sdk.djx.DJXSdk
import com.selvovel.ads.MediationAd

/**
 * One no-argument action class keyed by arity, all acting on the shared state.
 */
class ActionFunction0(
    val arity: Int,
    val state: MutableState<Any?>
) : Function0<Unit> {
    override fun invoke() {
        when (this.arity) {
            0 -> this.state.value = !(this.state.value as Boolean)
            1 -> this.state.value = false
            2 -> this.state.value = !EditingState.isEditing(this.state)
            3 -> this.state.value = false
            4 -> this.state.value = true
            // Arities 5, 6 and 7 form a chain: 5 starts MediationAd, whose continuation is arity
            // 6; 6 starts DJXSdk with arity 7 as its success path.
            5 -> {
                val action = ActionFunction0(6, this.state)
                MediationAd.start(action, d_2(25))
            }
            6 -> {
                val onSuccess = ActionFunction0(7, this.state)
                val onFailure = d_2(26)
                DJXSdk.start(a_2(onSuccess, onFailure, 1))
            }
            else -> this.state.value = (when (this.state.value as PrivacyStep) {
                    PrivacyStep.SDK_INITIALIZING -> PrivacyStep.SHOW_SPLASH_AD
                    PrivacyStep.WAIT_SDK_READY -> PrivacyStep.TO_HOME
                    else -> this.state.value as PrivacyStep
                })
        }
    }
}
