/*
 * Wraps two static AnimatedGradient.Default calls as a Function0 bound to one Default instance and
 * returns the result as is. Kind 0 calls d, and any other kind calls c.
 */
package io.github.alexzhirkevich.compottie.internal.animation;

import kotlin.jvm.functions.Function0;

public final class c implements Function0 {
    public final int a;
    public final AnimatedGradient.Default b;

    public c(AnimatedGradient.Default gradient, int kind) {
        this.a = kind;
        this.b = gradient;
    }

    @Override
    public final Object invoke() {
        Object d;
        switch (this.a) {
            case 0:
                d = AnimatedGradient.Default.d(this.b);
                break;
            default:
                d = AnimatedGradient.Default.c(this.b);
                break;
        }
        return d;
    }
}
