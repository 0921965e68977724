/*
 * Records a tap's AppClock time only when interval has passed since the previously recorded time.
 */
package app.dialog

import androidx.compose.runtime.MutableState
import time.AppClock

class DebounceClickAction(private val interval : Int, private val state: MutableState<Long>) : () -> Unit {

    override fun invoke() {
        val now = AppClock.now()
        if (now - interval >= state.value) {
            state.value = now
        }
    }
}
