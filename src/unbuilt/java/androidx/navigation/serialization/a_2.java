/*
 * Defers a serializer-based computation: kind 0 routes the captured serializer to
 * RouteSerializerKt.e, any other kind to RouteSerializerKt.b, each time invoke runs.
 */
package androidx.navigation.serialization;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;

public final class a_2 implements Function0 {
    public final int a;
    public final KSerializer b;

    public a_2(KSerializer serializer, int kind) {
        this.a = kind;
        this.b = serializer;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return RouteSerializerKt.e(this.b);
            default:
                return RouteSerializerKt.b(this.b);
        }
    }
}
