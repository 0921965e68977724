/*
 * Binds an AnimatedShape and two ScriptRuntime values into a Function1 that takes an
 * AnimationState, so the three static AnimatedShape$get helpers can be called with only the state
 * supplied per call.
 */
package io.github.alexzhirkevich.compottie.internal.animation;

import io.github.alexzhirkevich.compottie.internal.AnimationState;
import io.github.alexzhirkevich.keight.ScriptRuntime;

import kotlin.jvm.functions.Function1;

public final class e implements Function1 {
    public final int a;
    public final AnimatedShape b;
    public final ScriptRuntime c;
    public final ScriptRuntime d;

    public e(AnimatedShape shape, ScriptRuntime runtime, ScriptRuntime fallbackRuntime, int kind) {
        this.a = kind;
        this.b = shape;
        this.c = runtime;
        this.d = fallbackRuntime;
    }

    @Override
    public final Object invoke(Object obj) {
        Object b;
        // Kind 0 goes to the $get$2 helper, 1 to $get$3, and 2 or any other value to $get$4. Each
        // receives the shape and then both runtimes, in field order c then d.
        switch (this.a) {
            case 0:
                b = AnimatedShape$get$2.a(this.b, this.c, this.d, (AnimationState) obj);
                break;
            case 1:
                b = AnimatedShape$get$3.a(this.b, this.c, this.d, (AnimationState) obj);
                break;
            default:
                b = AnimatedShape$get$4.a(this.b, this.c, this.d, (AnimationState) obj);
                break;
        }
        return b;
    }
}
