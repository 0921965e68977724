/*
 * Adapts four static AnimatedShape.Animated calls to Function4, all taking a BezierKeyframe, two
 * Bezier values and a float. The kind fixed at construction selects one of them, and the bound
 * Animated instance is passed first.
 */
package io.github.alexzhirkevich.compottie.internal.animation;

import io.github.alexzhirkevich.compottie.internal.helpers.Bezier;

import kotlin.jvm.functions.Function4;

public final class d_2 implements Function4 {
    public final int a;
    public final AnimatedShape.Animated b;

    public d_2(AnimatedShape.Animated animated, int kind) {
        this.a = kind;
        this.b = animated;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Object d;
        switch (this.a) {
            case 0:
                // Every branch casts the four arguments the same way, so a caller can switch kinds
                // without changing what it passes. A null or non-Float fourth argument throws when
                // unboxed.
                d = AnimatedShape.Animated.a(this.b, (BezierKeyframe) obj, (Bezier) obj2, (Bezier) obj3, ((Float) obj4).floatValue());
                break;
            case 1:
                d = AnimatedShape.Animated.b(this.b, (BezierKeyframe) obj, (Bezier) obj2, (Bezier) obj3, ((Float) obj4).floatValue());
                break;
            case 2:
                d = AnimatedShape.Animated.c(this.b, (BezierKeyframe) obj, (Bezier) obj2, (Bezier) obj3, ((Float) obj4).floatValue());
                break;
            default:
                d = AnimatedShape.Animated.d(this.b, (BezierKeyframe) obj, (Bezier) obj2, (Bezier) obj3, ((Float) obj4).floatValue());
                break;
        }
        return d;
    }
}
