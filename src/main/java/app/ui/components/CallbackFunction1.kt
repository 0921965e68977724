/*
 * Wraps a callback in a one-argument function whose arity picks how the argument is cast and
 * forwarded, then records a Boolean flag in shared state. Arity 0 forwards a Float and clears the
 * flag, and other arities forward an ad's sdkName and set the flag.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import ads.CsjAdEcpm

class CallbackFunction1(
    val arity: Int,
    val state: MutableState<Boolean>,
    val callback: Function1<Any?, Unit>
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (this.arity) {
            0 -> {
                // A non-Float argument throws here, before the callback runs, so the flag stays
                // untouched.
                p1 as Float
                this.callback.invoke(p1)
                this.state.value = false
            }
            1 -> {
                p1 as CsjAdEcpm
                // A null sdkName is forwarded as an empty string.
                val sdkName: String = p1.sdkName ?: ""

                this.callback.invoke(sdkName)
                this.state.value = true
            }
            else -> {
                // Unlike arity 1, this branch accepts a null ad and forwards an empty string for
                // it.
                p1 as CsjAdEcpm?
                val name: String = p1?.sdkName ?: ""

                this.callback.invoke(name)
                this.state.value = true
            }
        }
    }
}
