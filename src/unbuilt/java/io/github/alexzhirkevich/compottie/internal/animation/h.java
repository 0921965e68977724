/*
 * Adapts two AnimatedVector2.Animated static calls to Function4, binding one Animated instance so
 * callers supply a VectorKeyframe, two lists and a Float. Kind 0 calls e and any other kind calls
 * c.
 */
package io.github.alexzhirkevich.compottie.internal.animation;

import java.util.List;

import kotlin.jvm.functions.Function4;

public final class h implements Function4 {
    public final int a;
    public final AnimatedVector2.Animated b;

    public h(AnimatedVector2.Animated animated, int kind) {
        this.a = kind;
        this.b = animated;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Object c;
        switch (this.a) {
            case 0:
                c = AnimatedVector2.Animated.e(this.b, (VectorKeyframe) obj, (List) obj2, (List) obj3, ((Float) obj4).floatValue());
                break;
            default:
                // The bound instance is passed first in both branches, ahead of the four call
                // arguments.
                c = AnimatedVector2.Animated.c(this.b, (VectorKeyframe) obj, (List) obj2, (List) obj3, ((Float) obj4).floatValue());
                break;
        }
        return c;
    }
}
