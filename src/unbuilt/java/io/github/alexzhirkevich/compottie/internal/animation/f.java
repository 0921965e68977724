/*
 * Wraps two static AnimatedTextDocument calls as a Function0 bound to one document. Kind 0 calls
 * l, any other kind calls n, and the result is returned unchanged.
 */
package io.github.alexzhirkevich.compottie.internal.animation;

import kotlin.jvm.functions.Function0;

public final class f implements Function0 {
    public final int a;
    public final AnimatedTextDocument b;

    public f(AnimatedTextDocument document, int kind) {
        this.a = kind;
        this.b = document;
    }

    @Override
    public final Object invoke() {
        Object l;
        switch (this.a) {
            case 0:
                l = AnimatedTextDocument.l(this.b);
                break;
            default:
                l = AnimatedTextDocument.n(this.b);
                break;
        }
        return l;
    }
}
