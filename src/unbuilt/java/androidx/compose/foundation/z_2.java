/*
 * A zero-argument supplier: an a of 0 returns IndicationKt.a(), and any other value returns
 * OverscrollConfiguration_androidKt.a().
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

public final class z_2 implements Function0 {
    public final int a;

    public z_2(int i) {
        this.a = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return IndicationKt.a();
            default:
                return OverscrollConfiguration_androidKt.a();
        }
    }
}
