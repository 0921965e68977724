/*
 * Turns two static LottieAnimatableImpl calls into a one-argument Function1 that takes a Long,
 * binding the instance and an int property id at construction.
 */
package io.github.alexzhirkevich.compottie;

import kotlin.jvm.functions.Function1;

public final class c implements Function1 {
    public final int a;
    public final LottieAnimatableImpl b;
    public final int c;

    public c(LottieAnimatableImpl impl, int propertyId, int kind) {
        this.a = kind;
        this.b = impl;
        this.c = propertyId;
    }

    @Override
    public final Object invoke(Object obj) {
        // The boolean is autoboxed on return, since invoke must return Object.
        boolean impl;
        switch (this.a) {
            case 0:
                // The argument must be a non-null Long: anything else throws ClassCastException,
                // and null throws NullPointerException when unboxed.
                impl = LottieAnimatableImpl.b(this.b, this.c, ((Long) obj).longValue());
                break;
            default:
                impl = LottieAnimatableImpl.d(this.b, this.c, ((Long) obj).longValue());
                break;
        }
        return impl;
    }
}
