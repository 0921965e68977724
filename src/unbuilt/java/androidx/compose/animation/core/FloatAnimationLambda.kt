/*
 * Acts as one of two one-argument functions, chosen by which constructor built it. The constructor
 * taking a Ref sets selector 0 and forwards each call to SuspendAnimationKt.b with a Long
 * argument. The constructor taking onFraValueChange sets selector 1 and turns float changes into a
 * fraction clamped to 0..1. It adds each change to lastExtraValue, divides that total by delta,
 * adds extraValueState, stores the result in lastFraValue and only then notifies the callback.
 */
package androidx.compose.animation.core

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

/** Single-argument lambda carrying a float and four captured values; [selector] picks the behaviour. */
class FloatAnimationLambda : Function1<Any?, Any?> {
    /**
     * Set only by the constructors: 0 by the Ref-taking one, 1 by the callback-taking one.
     */
    @JvmField val selector: Int
    /**
     * Passed through unchanged in mode 0; in mode 1 it is the divisor that maps accumulated change
     * to a fraction.
     */
    @JvmField val delta: Float
    @JvmField val capture1: Any?
    @JvmField val capture2: Any?
    @JvmField val capture3: State<*>?
    @JvmField val capture4: Any?

    constructor(
        delta: Float,
        onFraValueChange: Function2<Float, Boolean, Unit>,
        lastExtraValue: MutableState<Float>,
        extraValueState: MutableState<Float>,
        lastFraValue: MutableState<Float>
    ) {
        selector = 1
        this.delta = delta
        capture1 = onFraValueChange
        capture2 = lastExtraValue
        capture3 = extraValueState
        capture4 = lastFraValue
    }

    override operator fun invoke(p1: Any?): Any? {
        return when (selector) {
            0 -> SuspendAnimationKt.b(
                capture1 as Ref.ObjectRef<*>,
                delta,
                capture2 as Animation<*, *>,
                capture3 as AnimationState<*, *>,
                capture4 as Function1<*, *>,
                p1 as Long
            )
            else -> {
                val onFraValueChange = capture1 as Function2<Float, Boolean, Unit>
                val lastExtraValue = capture2 as MutableState<Float>
                val extraValueState = capture3 as State<Float>
                val lastFraValue = capture4 as MutableState<Float>
                val change = p1 as Float
                // The running total keeps growing after the fraction hits a bound, so coming back
                // takes as much change as the overshoot did.
                lastExtraValue.value += change
                // Example: delta 200 and a total of 50 give 0.25; with extraValueState 0.6 the
                // fraction is 0.85, and with 0.9 it is 1.15, clamped to 1.0. A delta of zero or
                // below skips the division and adds nothing.
                val newExtraFraValue = if (delta > 0.0f) {
                    lastExtraValue.value / delta
                } else {
                    0.0f
                }
                val newFraValue = (extraValueState.value + newExtraFraValue).coerceIn(0.0f, 1.0f)

                // Stored before the callback fires, so the callback already sees the new value in
                // lastFraValue.
                lastFraValue.value = newFraValue

                // Update Fraction call
                onFraValueChange(newFraValue, false)
                Unit
            }
        }
    }

    constructor(
        scopeRef: Ref.ObjectRef<*>,
        delta: Float,
        animation: Animation<*, *>,
        state: AnimationState<*, *>,
        block: Function1<*, *>
    ) {
        selector = 0
        capture1 = scopeRef
        this.delta = delta
        capture2 = animation
        capture3 = state
        capture4 = block
    }
}
