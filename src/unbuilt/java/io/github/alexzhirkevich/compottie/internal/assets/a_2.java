/*
 * Wraps two static LottieFontAsset calls as a Function0 bound to one asset. Kind 0 calls b and any
 * other kind calls c, and the result is returned as is.
 */
package io.github.alexzhirkevich.compottie.internal.assets;

import kotlin.jvm.functions.Function0;

public final class a_2 implements Function0 {
    public final int a;
    public final LottieFontAsset b;

    public a_2(LottieFontAsset asset, int kind) {
        this.a = kind;
        this.b = asset;
    }

    @Override
    public final Object invoke() {
        Object value;
        switch (this.a) {
            case 0:
                value = LottieFontAsset.b(this.b);
                break;
            default:
                value = LottieFontAsset.c(this.b);
                break;
        }
        return value;
    }
}
