/*
 * Zero-argument function object that passes the stored ComponentCallbacks to one of two
 * ComponentCallbacksExtKt helpers, chosen by kind, and returns its result.
 */
package scopes;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;

import org.koin.android.scope.ComponentCallbacksExtKt;

public final class ComponentCallbacksGetter implements Function0 {
    public final int kind;
    public final ComponentCallbacks callbacks;

    public ComponentCallbacksGetter(ComponentCallbacks callbacks, int kind) {
        this.kind = kind;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 selects a; every other value, including negatives, falls through to b.
        switch (kind) {
            case 0:
                return ComponentCallbacksExtKt.a(this.callbacks);

            default:
                return ComponentCallbacksExtKt.b(this.callbacks);
        }
    }
}
