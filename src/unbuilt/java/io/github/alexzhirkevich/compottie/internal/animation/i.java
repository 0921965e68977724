/*
 * Exposes two float-valued static BaseKeyframeAnimation calls as a Function0 bound to one
 * animation. Kind 0 calls c, and any other kind calls a.
 */
package io.github.alexzhirkevich.compottie.internal.animation;

import kotlin.jvm.functions.Function0;

public final class i implements Function0 {
    public final int a;
    public final BaseKeyframeAnimation b;

    public i(BaseKeyframeAnimation animation, int kind) {
        this.a = kind;
        this.b = animation;
    }

    @Override
    public final Object invoke() {
        float value;
        switch (this.a) {
            case 0:
                value = BaseKeyframeAnimation.c(this.b);
                break;
            default:
                value = BaseKeyframeAnimation.a(this.b);
                break;
        }
        // The primitive float is autoboxed to a Float here, because invoke returns Object.
        return value;
    }
}
