/*
 * Exposes four boolean checks on a LottieCompositionResultImpl as Function0 objects. The kind set
 * at construction picks which static check runs, and the result is boxed into a Boolean.
 */
package io.github.alexzhirkevich.compottie;

import kotlin.jvm.functions.Function0;

public final class d_2 implements Function0 {
    public final int a;
    public final LottieCompositionResultImpl b;

    public d_2(LottieCompositionResultImpl result, int kind) {
        this.a = kind;
        this.b = result;
    }

    @Override
    public final Object invoke() {
        boolean a;
        switch (this.a) {
            case 0:
                a = LottieCompositionResultImpl.a(this.b);
                break;
            case 1:
                a = LottieCompositionResultImpl.b(this.b);
                break;
            case 2:
                a = LottieCompositionResultImpl.c(this.b);
                break;
            // Kind 3, and any kind that is not 0, 1 or 2, calls d.
            default:
                a = LottieCompositionResultImpl.d(this.b);
                break;
        }
        return Boolean.valueOf(a);
    }
}
