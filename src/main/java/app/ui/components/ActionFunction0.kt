/*
 * Bundles several small state actions into one no-argument function whose behaviour is picked by
 * the arity given at construction. Arities 0 to 4 flip or set a Boolean kept in the shared state.
 * Higher codes start SDKs in a chain and finally advance a PrivacyStep kept in that same state, so
 * the state's type must match the arity used.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import app.splash.privacy.PrivacyStep
import com.selvovel.ads.csj.CSJAd
import com.selvovel.ads.djx.DjxManager
import util.showMessage

class ActionFunction0(
    val arity: Int,
    val state: MutableState<Any?>
) : Function0<Unit> {
    override fun invoke() {
        when (this.arity) {
            // The stored value is cast to Boolean, so a state holding anything else throws
            // ClassCastException; arity 2 behaves the same way.
            0 -> this.state.value = !(this.state.value as Boolean)
            1 -> this.state.value = false
            2 -> this.state.value = !(this.state.value as Boolean)
            3 -> this.state.value = false
            4 -> this.state.value = true
            // Arities 5, 6 and 7 form a chain: 5 starts the ad SDK, whose continuation is arity
            // 6; 6 starts the drama SDK with arity 7 as its success path.
            5 -> {
                val action = ActionFunction0(6, this.state)
                // On failure only a message is shown, and the state is left as it was.
                CSJAd.start(action) { showMessage("\u521d\u59cb\u5316\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u542f\u52a8") }
            }
            6 -> {
                val onSuccess = ActionFunction0(7, this.state)
                DjxManager.start(onSuccess) { showMessage("\u521d\u59cb\u5316\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u542f\u52a8") }
            }
            else -> this.state.value = (when (this.state.value as PrivacyStep) {
                    PrivacyStep.SDK_INITIALIZING -> PrivacyStep.SHOW_SPLASH_AD
                    PrivacyStep.WAIT_SDK_READY -> PrivacyStep.TO_HOME
                    else -> this.state.value as PrivacyStep
                })
        }
    }
}
