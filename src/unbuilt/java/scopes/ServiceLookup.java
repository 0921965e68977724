/*
 * Zero-argument function object whose invoke hands the stored target to a helper chosen by kind.
 */
package scopes;

import android.app.Service;

import io.ktor.http.cio.CIOHeaders;

import kotlin.jvm.functions.Function0;

import org.koin.android.scope.ServiceExtKt;

public final class ServiceLookup implements Function0 {
    public final Object target;
    public final int kind;

    public ServiceLookup(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Each branch casts target differently, so it must be a Service when kind is 0 and a
        // CIOHeaders otherwise, or invoke throws ClassCastException.
        switch (kind) {
            case 0:
                return ServiceExtKt.a((Service) this.target);

            default:
                return CIOHeaders.c((CIOHeaders) this.target);
        }
    }
}
