/*
 * Returns ScrollKt.a(value) when id is 0 and otherwise the stored int boxed. The constructor takes
 * value before id, so c0_2(5, 1) yields Integer 5.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

public final class c0_2 implements Function0 {
    public final int id;
    public final int value;

    public c0_2(int value, int id) {
        this.id = id;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return ScrollKt.a(this.value);
            default:
                return Integer.valueOf(this.value);
        }
    }
}
