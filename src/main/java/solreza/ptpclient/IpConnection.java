/*
 * Runs a PTP session over two sockets: a data socket that carries sendData traffic and an event
 * socket that carries handleData traffic. Both feed received buffers into one ResponseParser,
 * whose messages go to the session's listeners. The session is marked connected only if
 * connectDataSocket runs before connectEventSocket, because only the event connect sets that state
 * and only when a data socket already exists. The transaction id chooses the socket constructor
 * and is pushed to both sockets when it changes. Losing the data socket marks the session
 * disconnected and notifies listeners; losing the event socket only clears its field.
 */
package solreza.ptpclient;

import java.io.IOException;

import javax.net.SocketFactory;

public class IpConnection extends PtpSession {

    private static final String TAG = "q7";
    private SocketConnection dataSocket = null;
    private SocketConnection eventSocket = null;
    /**
     * Shared by both listeners, so buffers from the data and event sockets pass through the same
     * parser.
     */
    private final ResponseParser tracker = new ResponseParser();
    /**
     * Zero means sockets are built with the constructor that takes no id.
     */
    private int transactionId2 = 0;


    /**
     * Loss of this socket ends the connected state, and its timeout is passed on to listeners.
     */
    private final SocketConnection.PacketListener dataListener = new SocketConnection.PacketListener() {
        @Override
        public void onDisconnect() {
            PtpLogger.debug(IpConnection.getTag(), "disconnect data socket");
            IpConnection.clearDataSocket(IpConnection.this);
            IpConnection.setDataSocketActive(IpConnection.this, false);
            IpConnection.startProbeFor(IpConnection.this);
        }


        @Override
        public void onTimeout() {
            PtpLogger.debug(IpConnection.getTag(), "data socket timeout");
            IpConnection.stopProbeFor(IpConnection.this);
        }


        @Override
        public void onPacket(ByteStreamBuffer responseBuffer) {
            IpConnection.forwardResponse(IpConnection.this, responseBuffer);
        }
    };


    /**
     * Loss of the event socket clears only its field: connected state and listeners are left
     * alone, and timeouts are only logged.
     */
    private final SocketConnection.PacketListener eventListener = new SocketConnection.PacketListener() {
        @Override
        public void onDisconnect() {
            PtpLogger.debug(IpConnection.getTag(), "disconnect event socket");
            IpConnection.clearEventSocket(IpConnection.this);
        }


        @Override
        public void onTimeout() {
            PtpLogger.debug(IpConnection.getTag(), "event socket timeout");
        }


        @Override
        public void onPacket(ByteStreamBuffer responseBuffer) {
            IpConnection.forwardResponse(IpConnection.this, responseBuffer);
        }
    };

    /**
     * cancel() is used here instead of close(), and the field stays set; disconnect() is the path
     * that clears it.
     */
    public void closeDataSocket() {
        if (this.dataSocket != null) {
            this.dataSocket.cancel();
        }
    }

    public void closeEventSocket() {
        if (this.eventSocket != null) {
            this.eventSocket.cancel();
        }
    }

    public void resetDataSocket() {
        if (this.dataSocket != null) {
            this.dataSocket.cancel();
        }
    }


    public boolean connectEventSocket(SocketFactory socketFactory, String ipAddress, int port) throws IOException {
        // Returns false while an event socket is already held, without opening another.
        if (this.eventSocket != null) {
            return false;
        }
        SocketConnection socket;
        try {
            socket = createSocket(socketFactory, ipAddress, this.transactionId2, port, "e socket");
        } catch (IOException e) {
            PtpLogger.error(TAG, "event socket connect error", e);
            // The error is logged and rethrown, so the caller sees the IOException and no field
            // changes.
            throw e;
        }
        socket.setListener(this.eventListener);
        // The listener is set before start3 so the socket reports to this connection from its
        // start.
        socket.start3();
        this.eventSocket = socket;
        // The session becomes connected only when both sockets exist; if the data socket connects
        // afterwards, that call does not set connected.
        if (this.dataSocket != null) {
            setConnected(true);
        }
        PtpLogger.debug(TAG, "connect event socket");
        return true;
    }

    private void startProbe() {
        getListeners().notifyDisconnect();
    }

    private void stopProbe() {
        getListeners().notifyTimeout();
    }

    public void disconnectEvent() {
        if (this.eventSocket != null) {
            this.eventSocket.cancel();
        }
    }


    public boolean connectDataSocket(SocketFactory socketFactory, String ipAddress, int port) throws IOException {
        // Same guard as the event connect: returns false while a data socket is held.
        if (this.dataSocket != null) {
            return false;
        }
        SocketConnection socket;
        try {
            socket = createSocket(socketFactory, ipAddress, this.transactionId2, port, "d socket");
        } catch (IOException e) {
            PtpLogger.error(TAG, "data socket connect error", e);
            throw e;
        }
        socket.setListener(this.dataListener);
        socket.start3();
        // Connected state is left unchanged here; connectEventSocket sets it.
        this.dataSocket = socket;
        PtpLogger.debug(TAG, "connect data socket");
        return true;
    }

    // A non-zero transaction id selects the constructor that takes it
    public SocketConnection createSocket(SocketFactory socketFactory, String ipAddress, int transactionId, int port, String name) throws IOException {
        return transactionId != 0 ? new SocketConnection(socketFactory, ipAddress, transactionId, port, name) : new SocketConnection(socketFactory, ipAddress, port, name);
    }

    @Override
    public PtpRequestEncoder getRequest() {
        return new RequestEncoder();
    }

    @Override
    public boolean handleData(byte[] data) {
        // Writes to the event socket; returns false if none is held or the send fails.
        return this.eventSocket != null && this.eventSocket.send(data);
    }


    @Override
    public void disconnect() {
        // Each socket is closed if present and both fields are nulled; connected state is not
        // touched here.
        if (this.dataSocket != null) {
            this.dataSocket.close();
        }
        this.dataSocket = null;
        if (this.eventSocket != null) {
            this.eventSocket.close();
        }
        this.eventSocket = null;
    }


    /**
     * Only stores the id; unlike updateTransactionId, it does not pass the id to existing sockets,
     * so it affects only sockets created afterwards.
     */
    public synchronized void setTransactionId(int transactionId2) {
        this.transactionId2 = transactionId2;
    }

    private void handleResponse(ByteStreamBuffer packet) {
        // A null parse result is dropped and reaches neither the event handler nor the listeners.
        PtpMessage2 m = this.tracker.parse(packet);
        if (m != null) {
            PtpEventHandler.onEvent(TAG, "response data object", m);
            getListeners().notifyReceive(m);
        }
    }


    @Override
    public boolean sendData(byte[] data) {
        // Writes to the data socket; returns false when none is held or the send fails.
        return this.dataSocket != null && this.dataSocket.send(data);
    }


    /**
     * These static helpers give the anonymous listeners access to this instance's private state.
     */
    public static void setDataSocketActive(IpConnection ipConnection, boolean connected) {
        ipConnection.setConnected(connected);
    }

    public static void clearDataSocket(IpConnection ipConnection) {
        ipConnection.dataSocket = null;
    }

    public static void clearEventSocket(IpConnection ipConnection) {
        ipConnection.eventSocket = null;
    }

    public static void forwardResponse(IpConnection ipConnection, ByteStreamBuffer responseBuffer) {
        ipConnection.handleResponse(responseBuffer);
    }

    public static void startProbeFor(IpConnection ipConnection) {
        ipConnection.startProbe();
    }

    public static void stopProbeFor(IpConnection ipConnection) {
        ipConnection.stopProbe();
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Does nothing when the id is unchanged. Otherwise the id is stored for future sockets and,
     * only if both sockets are open, passed to each through setBufferSize; with either socket
     * missing, neither is updated.
     */
    public synchronized void updateTransactionId(int transactionId2) {
        if (this.transactionId2 != transactionId2) {
            this.transactionId2 = transactionId2;
            if (!(this.dataSocket == null || this.eventSocket == null)) {
                this.dataSocket.setBufferSize(transactionId2);
                this.eventSocket.setBufferSize(transactionId2);
            }
        }
    }
}
