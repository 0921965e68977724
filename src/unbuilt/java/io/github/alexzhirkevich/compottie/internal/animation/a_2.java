/*
 * Exposes six static AnimatedGradient.Animated calls as Function0 objects bound to one Animated
 * instance. The kind chosen at construction selects the call, and invoke returns whatever it
 * yields without conversion.
 */
package io.github.alexzhirkevich.compottie.internal.animation;

import kotlin.jvm.functions.Function0;

public final class a_2 implements Function0 {
    public final int a;
    public final AnimatedGradient.Animated b;

    public a_2(AnimatedGradient.Animated animated, int kind) {
        this.a = kind;
        this.b = animated;
    }

    @Override
    public final Object invoke() {
        Object i;
        switch (this.a) {
            case 0:
                i = AnimatedGradient.Animated.i(this.b);
                break;
            case 1:
                i = AnimatedGradient.Animated.f(this.b);
                break;
            case 2:
                i = AnimatedGradient.Animated.j(this.b);
                break;
            case 3:
                i = AnimatedGradient.Animated.k(this.b);
                break;
            case 4:
                i = AnimatedGradient.Animated.e(this.b);
                break;
            // Kind 5 and every value not matched above, negatives included, fall through to d, so
            // an out-of-range kind quietly calls d rather than failing.
            default:
                i = AnimatedGradient.Animated.d(this.b);
                break;
        }
        return i;
    }
}
