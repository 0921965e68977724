/*
 * A zero-argument task that holds two ints and an object. An a of 0 or 1 forwards them to the list
 * or grid state function along with a prefetch strategy. Any other value calls ping on the writer
 * of a FramedConnection.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridPrefetchStrategy;
import androidx.compose.foundation.lazy.grid.LazyGridStateKt;

import java.io.IOException;

import http2.ErrorCode;
import http2.FramedConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class p implements Function0 {
    public final int a;
    public final int b_3;
    public final int c;
    public final Object d;

    /**
     * Connection form. a is fixed at 2, so invoke always takes the ping branch.
     */
    public p(FramedConnection framedConnection, int i, int i2) {
        this.a = 2;
        this.d = framedConnection;
        this.b_3 = i;
        this.c = i2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return LazyListStateKt.b(this.b_3, this.c, (LazyListPrefetchStrategy) this.d);
            case 1:
                return LazyGridStateKt.e(this.b_3, this.c, (LazyGridPrefetchStrategy) this.d);
            default:
                FramedConnection framedConnection = (FramedConnection) this.d;
                try {
                    framedConnection.writer.ping(true, this.b_3, this.c);
                } catch (IOException e) {
                    // An IOException from the write closes the connection, passing PROTOCOL_ERROR
                    // for both codes and handing the exception along. The exception is not
                    // rethrown, so the task still returns Unit.
                    ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
                    framedConnection.close(errorCode, errorCode, e);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * General form. i3 becomes a, and obj must be the prefetch strategy type cast in branch 0 or
     * branch 1.
     */
    public p(int i, int i2, int i3, Object obj) {
        this.a = i3;
        this.b_3 = i;
        this.c = i2;
        this.d = obj;
    }
}
