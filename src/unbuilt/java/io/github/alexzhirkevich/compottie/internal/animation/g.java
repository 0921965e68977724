/*
 * Gathers thirty no-argument static calls from text-document, vector, keyframe, interpolation and
 * asset classes behind one Function0 class. Its only field is the kind chosen at construction, and
 * no receiver is bound. invoke switches on that kind and returns what the selected static method
 * returns.
 */
package io.github.alexzhirkevich.compottie.internal.animation;

import io.github.alexzhirkevich.compottie.internal.assets.CharacterData;
import io.github.alexzhirkevich.compottie.internal.assets.CharacterPath;
import io.github.alexzhirkevich.compottie.internal.assets.FontList;
import io.github.alexzhirkevich.compottie.internal.assets.ImageAsset;
import io.github.alexzhirkevich.compottie.internal.assets.LottieFontAsset;

import kotlin.jvm.functions.Function0;

public final class g implements Function0 {
    public final int a;

    /**
     * Because the kind is the only field and invoke reads nothing else, two instances with the
     * same kind behave identically.
     */
    public g(int kind) {
        this.a = kind;
    }

    @Override
    public final Object invoke() {
        // Exactly one branch assigns this before the single return.
        Object c;
        switch (this.a) {
            case 0:
                // Kinds 0 to 4 reach AnimatedTextDocument, 5 to 10 the vector types, 11 to 24 the
                // keyframe and interpolation helpers, and 25 to 28 the asset types.
                c = AnimatedTextDocument.c();
                break;
            case 1:
                c = AnimatedTextDocument.b();
                break;
            case 2:
                c = AnimatedTextDocument.k();
                break;
            case 3:
                c = AnimatedTextDocument.e();
                break;
            case 4:
                c = AnimatedTextDocument.m();
                break;
            case 5:
                c = AnimatedVector2.Animated.b();
                break;
            case 6:
                c = AnimatedVector2.Animated.d();
                break;
            case 7:
                c = AnimatedVector2.Animated.f();
                break;
            case 8:
                c = AnimatedVector2.Default.b();
                break;
            case 9:
                c = AnimatedVectorN.Animated.c();
                break;
            case 10:
                c = AnimatedVectorN.Default.b();
                break;
            case 11:
                c = BaseKeyframeAnimationKt.a();
                break;
            case 12:
                c = BezierInterpolation.a();
                break;
            case 13:
                c = BezierInterpolation.b();
                break;
            case 14:
                c = BezierKeyframe.a();
                break;
            case 15:
                c = BezierKeyframe.b();
                break;
            case 16:
                c = BezierKeyframe.c();
                break;
            case 17:
                // ValueKeyframe runs in reverse letter order: kind 17 calls c, 18 calls b and 19
                // calls a, so the kind number does not follow the method letter.
                c = ValueKeyframe.c();
                break;
            case 18:
                c = ValueKeyframe.b();
                break;
            case 19:
                c = ValueKeyframe.a();
                break;
            case 20:
                c = VectorKeyframe.b();
                break;
            case 21:
                c = VectorKeyframe.a();
                break;
            case 22:
                c = VectorKeyframe.d();
                break;
            case 23:
                c = VectorKeyframe.c();
                break;
            case 24:
                c = VectorKeyframe.e();
                break;
            case 25:
                c = CharacterData.a();
                break;
            case 26:
                c = CharacterPath.Shapes.a();
                break;
            case 27:
                c = FontList.a();
                break;
            case 28:
                c = ImageAsset.a();
                break;
            // Kind 29 and any other unlisted value, negative or above 29, call LottieFontAsset.a,
            // so a mistyped kind yields that result instead of an error.
            default:
                c = LottieFontAsset.a();
                break;
        }
        return c;
    }
}
