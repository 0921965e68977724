/*
 * Collects thirty no-argument static calls on precomposition asset, effect and layer classes
 * behind one Function0 class whose only field is the kind set at construction. invoke switches on
 * that kind and returns the selected method's result unchanged. No receiver is bound, so instances
 * with equal kinds behave alike.
 */
package io.github.alexzhirkevich.compottie.internal.assets;

import io.github.alexzhirkevich.compottie.internal.effects.BlurEffect;
import io.github.alexzhirkevich.compottie.internal.effects.DropShadowEffect;
import io.github.alexzhirkevich.compottie.internal.effects.EffectValue;
import io.github.alexzhirkevich.compottie.internal.effects.FillEffect;
import io.github.alexzhirkevich.compottie.internal.effects.LayerEffect;
import io.github.alexzhirkevich.compottie.internal.effects.TintEffect;
import io.github.alexzhirkevich.compottie.internal.layers.BaseLayer;
import io.github.alexzhirkevich.compottie.internal.layers.ImageLayer;
import io.github.alexzhirkevich.compottie.internal.layers.NullLayer;
import io.github.alexzhirkevich.compottie.internal.layers.PrecompositionLayer;

import kotlin.jvm.functions.Function0;

public final class b implements Function0 {
    public final int a;

    public b(int kind) {
        this.a = kind;
    }

    @Override
    public final Object invoke() {
        // Exactly one branch assigns this before the single return.
        Object a;
        switch (this.a) {
            case 0:
                // Kind 0 is the only PrecompositionAsset call. Kinds 1 to 12 target effect
                // classes, 13 to 16 BaseLayer, and 17 onward the concrete layer types.
                a = PrecompositionAsset.a();
                break;
            case 1:
                // BlurEffect, DropShadowEffect and TintEffect run i then h, while FillEffect runs
                // h then i, so check this table rather than assuming a pattern when adding a kind.
                a = BlurEffect.i();
                break;
            case 2:
                a = BlurEffect.h();
                break;
            case 3:
                a = DropShadowEffect.i();
                break;
            case 4:
                a = DropShadowEffect.h();
                break;
            case 5:
                a = EffectValue.Point.a();
                break;
            case 6:
                a = EffectValue.Unsupported.a();
                break;
            case 7:
                a = FillEffect.h();
                break;
            case 8:
                a = FillEffect.i();
                break;
            case 9:
                a = LayerEffect.g();
                break;
            case 10:
                a = LayerEffect.Unsupported.h();
                break;
            case 11:
                a = TintEffect.i();
                break;
            case 12:
                a = TintEffect.h();
                break;
            case 13:
                a = BaseLayer.a();
                break;
            case 14:
                a = BaseLayer.g();
                break;
            case 15:
                a = BaseLayer.c();
                break;
            case 16:
                a = BaseLayer.d();
                break;
            case 17:
                // ImageLayer spans kinds 17 to 22 and NullLayer 23 to 26, each in a
                // non-alphabetical method order.
                a = ImageLayer.l();
                break;
            case 18:
                a = ImageLayer.k();
                break;
            case 19:
                a = ImageLayer.i();
                break;
            case 20:
                a = ImageLayer.m();
                break;
            case 21:
                a = ImageLayer.n();
                break;
            case 22:
                a = ImageLayer.j();
                break;
            case 23:
                a = NullLayer.k();
                break;
            case 24:
                a = NullLayer.j();
                break;
            case 25:
                a = NullLayer.l();
                break;
            case 26:
                a = NullLayer.i();
                break;
            case 27:
                a = PrecompositionLayer.j();
                break;
            case 28:
                a = PrecompositionLayer.i();
                break;
            // Kind 29, and any value outside 0 to 28, calls PrecompositionLayer.k, so an
            // unexpected kind produces that result instead of throwing.
            default:
                a = PrecompositionLayer.k();
                break;
        }
        return a;
    }
}
