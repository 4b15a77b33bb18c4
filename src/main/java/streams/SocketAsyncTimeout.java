/*
 * An okio AsyncTimeout bound to one socket: when the deadline fires, timedOut closes the socket,
 * and newTimeoutException wraps a cause in a SocketTimeoutException.
 */
package streams;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import okio.AsyncTimeout;

/**
 * Async timeout that closes its socket when the timeout is reached.
 */
public final class SocketAsyncTimeout extends AsyncTimeout {

    /**
     * The socket that is closed on timeout.
     */
    public final Socket socket;

    public SocketAsyncTimeout(Socket socket) {
        this.socket = socket;
    }

    @Override
    public final void timedOut() {
        try {
            socket.close();
        }
        catch (Exception e) {
            Okio.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        }
        catch (java.lang.AssertionError e) {
            // AssertionErrors from close are rethrown unless Util.isIgnorableCloseError accepts
            // them; accepted ones are only logged, like other exceptions.
            if (!Util.isIgnorableCloseError(e)) {
                throw e;
            }
            Okio.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        }
    }

    public final IOException newTimeoutException(IOException cause) {
        SocketTimeoutException e = new SocketTimeoutException("timeout");
        // A null cause leaves the returned exception without a cause.
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }
}
