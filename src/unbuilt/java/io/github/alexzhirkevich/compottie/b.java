/*
 * Presents three static calls on one LottieAnimatableImpl as a Function0. The kind fixed at
 * construction chooses which call invoke forwards to, and its result is returned unchanged.
 */
package io.github.alexzhirkevich.compottie;

import kotlin.jvm.functions.Function0;

public final class b implements Function0 {
    public final int a;
    public final LottieAnimatableImpl b;

    public b(LottieAnimatableImpl impl, int kind) {
        this.a = kind;
        this.b = impl;
    }

    @Override
    public final Object invoke() {
        Object impl;
        switch (this.a) {
            case 0:
                impl = LottieAnimatableImpl.c(this.b);
                break;
            case 1:
                impl = LottieAnimatableImpl.e(this.b);
                break;
            // Kind 2, or any other unmatched value, reaches this call.
            default:
                impl = LottieAnimatableImpl.a(this.b);
                break;
        }
        return impl;
    }
}
