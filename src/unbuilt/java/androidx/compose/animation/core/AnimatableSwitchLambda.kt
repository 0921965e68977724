/*
 * Packs four captured values and a selector into a one-argument function. Selector 0 forwards to
 * the Animatable run-animation helper with the argument as an AnimationScope, and any other
 * selector forwards to the infinite-transition helper with the argument as a Long. All casts are
 * non-null, so a null capture or argument throws before either helper runs.
 */
package androidx.compose.animation.core

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.u_2
import kotlinx.coroutines.CoroutineScope

/** Single-argument lambda with four captured values; [selector] picks the target function. */
class AnimatableSwitchLambda(
    @JvmField val capture1: Any?,
    @JvmField val capture2: Any?,
    @JvmField val capture3: Any?,
    @JvmField val capture4: Any?,
    @JvmField val selector: Int,
) : Function1<Any?, Any?> {

    override operator fun invoke(scope: Any?): Any? {
        when (this.selector) {
            0 -> {
                return `Animatable$runAnimation$2`.a(
                    capture1 as Animatable<*, *>,
                    capture2 as AnimationState<*, *>,
                    capture3 as Function1<*, *>,
                    capture4 as Ref.BooleanRef,
                    scope as AnimationScope<*, *>
                )
            }

            else -> {
                // The Long arrives boxed through Function1, so a null or an Int fails this cast.
                return `InfiniteTransition$run$1$1`.b(
                    capture1 as MutableState<*>,
                    capture2 as InfiniteTransition,
                    capture3 as u_2,
                    capture4 as CoroutineScope,
                    scope as Long
                )
            }
        }
    }

}
