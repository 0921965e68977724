/*
 * Captures a connection, a stream id and a window delta, so the window-update write can run later
 * as a Kotlin Function0.
 */
package app.http2;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Sends a window update for a stream; a write failure closes the connection.
 */
public final class ConnectionWriteTask implements Function0 {
    public final FramedConnection connection;

    public final int streamId;

    public final long delta;

    public ConnectionWriteTask(FramedConnection arg0, int arg1, long arg2) {
        this.connection = arg0;
        this.streamId = arg1;
        this.delta = arg2;
    }

    @Override
    public final Object invoke() {
        FramedConnection connection = this.connection;
        int streamId = this.streamId;
        long delta = this.delta;
        try {
            connection.writer.windowUpdate(streamId, delta);
        } catch (IOException e) {
            ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
            connection.close(errorCode, errorCode, e);
        }
        return Unit.INSTANCE;
    }
}
