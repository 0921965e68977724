/*
 * Adapts two four-argument static AnimatedGradient.Animated calls to Function4. It binds the
 * Animated instance, so callers pass only a VectorKeyframe, two lists and a float; kind 0 calls g
 * and any other kind calls h.
 */
package io.github.alexzhirkevich.compottie.internal.animation;

import java.util.List;

import kotlin.jvm.functions.Function4;

public final class b implements Function4 {
    public final int a;
    public final AnimatedGradient.Animated b;

    public b(AnimatedGradient.Animated animated, int kind) {
        this.a = kind;
        this.b = animated;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Object h;
        switch (this.a) {
            case 0:
                // The casts fix the argument order as keyframe, list, list, then a Float unboxed
                // to float, and a null fourth argument throws NullPointerException.
                h = AnimatedGradient.Animated.g(this.b, (VectorKeyframe) obj, (List) obj2, (List) obj3, ((Float) obj4).floatValue());
                break;
            default:
                h = AnimatedGradient.Animated.h(this.b, (VectorKeyframe) obj, (List) obj2, (List) obj3, ((Float) obj4).floatValue());
                break;
        }
        return h;
    }
}
