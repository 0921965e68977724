/*
 * An okio AsyncTimeout tied to one HTTP/2 stream. When it fires, the stream is closed with CANCEL,
 * and a ping is queued on that stream's connection unless an earlier ping still has no pong.
 * throwIfTimedOut checks exit() and raises a SocketTimeoutException if the timeout had expired.
 */
package app.http2;

import java.io.IOException;
import java.net.SocketTimeoutException;

import app.concurrent.TaskRunner;

import okio.AsyncTimeout;

public final class PingTimeout extends AsyncTimeout {
    public final Http2Stream stream;

    public PingTimeout(Http2Stream stream) {
        super();
        this.stream = stream;
    }

    public final void throwIfTimedOut() throws IOException {
        if (exit()) {
            throw newTimeoutException(null);
        }
    }

    @Override
    public final IOException newTimeoutException(IOException cause) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        // A cause is attached only when one is given, so throwIfTimedOut raises a plain timeout.
        if (cause != null) {
            socketTimeoutException.initCause(cause);
        }
        return socketTimeoutException;
    }

    @Override
    public final void timedOut() {
        this.stream.close(ErrorCode.CANCEL);
        FramedConnection connection = this.stream.connection;
        synchronized (connection) {
            long pongsReceived = connection.pongsReceived;
            long pingsSent = connection.pingsSent;
            // More pings sent than pongs received means a ping is still outstanding, so no second
            // one is queued.
            if (pongsReceived < pingsSent) {
                return;
            }
            // The check and the increment happen under the connection lock. A concurrent timeout
            // therefore sees the raised count and returns without queuing a second ping.
            connection.pingsSent = pingsSent + 1L;
            // The pong is due within one second (1,000,000,000 ns) from now.
            connection.pongDeadlineNs = System.nanoTime() + 1000000000;
        }
        // The ping is queued on the connection's ping queue with zero delay, outside the lock.
        TaskRunner.schedule(connection.pingQueue, connection.connectionName + " ping", 0L, new io.ktor.util.cio.a_2(connection, 7), 6);
    }
}
