/*
 * Wraps one of four static calls as a Function0. The kind given at construction picks the call,
 * and the stored owner is cast to that call's type and passed to it.
 */
package io.github.alexzhirkevich.compottie;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class a_2 implements Function0 {
    public final int a;
    public final Object b;

    public a_2(Object owner, int kind) {
        this.a = kind;
        this.b = owner;
    }

    @Override
    public final Object invoke() {
        Object impl;
        switch (this.a) {
            case 0:
                impl = LateInitPainter.a((LateInitPainter) this.b);
                break;
            case 1:
                impl = LottiePainter.a((LottiePainter) this.b);
                break;
            case 2:
                impl = LottieComposition$expressionComposition$1.a((LottieComposition) this.b);
                break;
            // Any kind other than 0, 1 or 2 lands here, so the owner must then be a State or the
            // cast throws ClassCastException.
            default:
                impl = LottiePainter_coreKt.a((State) this.b);
                break;
        }
        return impl;
    }
}
