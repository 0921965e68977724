/*
 * Adapts one wrapped no-argument function to many call sites: each invoke switches on the kind to
 * either hand the wrapped function to a static helper or run it directly. The kind is set once in
 * the constructor and never changes, so one instance always takes the same branch.
 */
package androidx.navigation.internal;

import coil3.network.ktor3.KtorNetworkFetcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.Handshake;

// Wraps a Function0 and runs one of several merged bodies, chosen by kind.
public final class d_2 implements Function0 {
    public final int a;
    public final Function0 b;

    public d_2(int kind, Function0 function0) {
        this.a = kind;
        this.b = function0;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 1, 2 and 16 return whatever their helper returns; every other value, including
        // any number above 22 that reaches default, calls the wrapped function and returns Unit.
        // For example kind 5 runs the function and yields Unit, while kind 16 yields the result of
        // Handshake.a.
        switch (this.a) {
            case 0:
                return NavControllerImpl.h(this.b);
            case 1:
                return KtorNetworkFetcher.e(this.b);
            case 2:
                return KtorNetworkFetcher.b(this.b);
            case 3:
                // The wrapped function's own return value is discarded, so callers of these kinds
                // only ever see Unit.
                this.b.invoke();
                return Unit.INSTANCE;
            case 4:
                this.b.invoke();
                return Unit.INSTANCE;
            case 5:
                this.b.invoke();
                return Unit.INSTANCE;
            case 6:
                this.b.invoke();
                return Unit.INSTANCE;
            case 7:
                this.b.invoke();
                return Unit.INSTANCE;
            case 8:
                this.b.invoke();
                return Unit.INSTANCE;
            case 9:
                this.b.invoke();
                return Unit.INSTANCE;
            case 10:
                this.b.invoke();
                return Unit.INSTANCE;
            case 11:
                this.b.invoke();
                return Unit.INSTANCE;
            case 12:
                this.b.invoke();
                return Unit.INSTANCE;
            case 13:
                this.b.invoke();
                return Unit.INSTANCE;
            case 14:
                this.b.invoke();
                return Unit.INSTANCE;
            case 15:
                this.b.invoke();
                return Unit.INSTANCE;
            case 16:
                return Handshake.a(this.b);
            case 17:
                this.b.invoke();
                return Unit.INSTANCE;
            case 18:
                this.b.invoke();
                return Unit.INSTANCE;
            case 19:
                this.b.invoke();
                return Unit.INSTANCE;
            case 20:
                this.b.invoke();
                return Unit.INSTANCE;
            case 21:
                this.b.invoke();
                return Unit.INSTANCE;
            case 22:
                this.b.invoke();
                return Unit.INSTANCE;
            default:
                this.b.invoke();
                return Unit.INSTANCE;
        }
    }
}
