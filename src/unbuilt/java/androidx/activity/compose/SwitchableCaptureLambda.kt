/*
 * Bundles five captured values and a selector into a one-argument function, so one class can stand
 * in for three different lambdas. invoke casts the captures and p1 to the types the chosen helper
 * expects and returns that helper's result. Selector 0 passes an ActivityResultRegistry, a String
 * key and a contract with a DisposableEffectScope. Selector 1 passes text field and IME settings
 * with a LegacyTextInputMethodRequest. Any other value passes navigation refs with a
 * NavBackStackEntry.
 */
package androidx.activity.compose

import android.os.Bundle
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.internal.NavControllerImpl
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

/** Single-argument lambda with five captured values; [selector] picks the target function. */
class SwitchableCaptureLambda(
    @JvmField val capture1: Any?,
    @JvmField val capture2: Any?,
    @JvmField val capture3: Any?,
    @JvmField val capture4: Any?,
    @JvmField val capture5: Any?,
    @JvmField val selector: Int
) : Function1<Any?, Any?> {

    /**
     * Every capture cast is nullable, but p1 is cast to a non-null type in each branch, so a null
     * or mismatched argument throws before any helper runs.
     */
    override fun invoke(p1: Any?): Any? {
        return when (this.selector) {
            0 -> ActivityResultRegistryKt.c(
                capture1 as ActivityResultLauncherHolder?,
                capture2 as ActivityResultRegistry?,
                capture3 as String?,
                capture4 as ActivityResultContract<out Any?, out Any?>?,
                capture5 as State<*>?,
                p1 as DisposableEffectScope
            )

            1 -> AndroidLegacyPlatformTextInputServiceAdapter.a(
                capture1 as TextFieldValue?,
                capture2 as AndroidLegacyPlatformTextInputServiceAdapter?,
                capture3 as ImeOptions?,
                capture4 as Function1<*, *>?,
                capture5 as Function1<*, *>?,
                p1 as LegacyTextInputMethodRequest
            )

            else -> NavControllerImpl.i(
                capture1 as Ref.BooleanRef?,
                capture2 as List<*>?,
                capture3 as Ref.IntRef?,
                capture4 as NavControllerImpl?,
                capture5 as Bundle?,
                p1 as NavBackStackEntry
            )
        }
    }
}
