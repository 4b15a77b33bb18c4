/*
 * Carries PTP traffic over one Bluetooth client. connect builds and starts a BluetoothPtpClient,
 * outgoing bytes go to it through sendData or handleData, and incoming raw packets come back
 * through the listener, are parsed, and reach the session's listeners as messages. The socket
 * field is the state these paths share: it is set after a successful connect and cleared by
 * disconnect or by the client's disconnect callback. connect must run before sending, since both
 * send methods return false while no socket is held.
 */
package solreza.ptpclient;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.TimeoutException;

public class BluetoothConnection extends PtpSession {

    private static final String TAG = "q";

    /**
     * Null until connect succeeds, and null again after disconnect() or a disconnect callback.
     */
    private BluetoothPtpClient socket = null;
    private final PtpResponseParser receiver = new PtpResponseParser();
    /**
     * Callback target for the client; it reaches back into this instance through the static
     * helpers at the end of the class.
     */
    private final BluetoothPtpClient.ConnectionListener listener = new BluetoothPtpClient.ConnectionListener() {
        @Override
        public void onPacket(RawPtpPacket packet) {
            BluetoothConnection.forwardResponse(BluetoothConnection.this, packet);
        }


        @Override
        public void onDisconnect() {
            PtpLogger.debug(BluetoothConnection.getTag(), "disconnect bt socket");
            // The socket is cleared before listeners hear of the disconnect, so sends made from
            // that notice already return false.
            BluetoothConnection.clearSocket(BluetoothConnection.this);
            BluetoothConnection.setConnectedState(BluetoothConnection.this, false);
            BluetoothConnection.startProbeFor(BluetoothConnection.this);
        }


        @Override
        public void onTimeout() {
            PtpLogger.debug(BluetoothConnection.getTag(), "bt socket timeout");
            BluetoothConnection.stopProbeFor(BluetoothConnection.this);
        }
    };
    /**
     * Passed to every PtpPacketEncoder that getRequest builds.
     */
    private int mode = 0;

    public BluetoothConnection(int mode) {
        this.mode = mode;
    }

    /**
     * Being public and non-final, this can be overridden to supply another client; any exception
     * it throws makes connect return false.
     */
    public BluetoothPtpClient createSocket(BluetoothDevice device, boolean isBle, BluetoothSocket existingSocket) throws IOException, IllegalAccessException, InvocationTargetException, TimeoutException {
        return new BluetoothPtpClient(device, isBle, existingSocket);
    }

    private void startProbe() {
        getListeners().notifyDisconnect();
    }

    private void stopProbe() {
        getListeners().notifyTimeout();
    }

    public boolean connect(BluetoothDevice device, boolean isBle, BluetoothSocket existingSocket) {
        BluetoothPtpClient client;
        try {
            client = createSocket(device, isBle, existingSocket);
        } catch (Exception e) {
            PtpLogger.error(TAG, "bluetooth connect failed", e);
            return false;
        }
        // The listener is attached before start() so the client has it from the moment it runs.
        client.setListener(this.listener);
        client.start();
        this.socket = client;
        // Reached only when creation did not throw; on failure the session's connected state is
        // left unchanged.
        setConnected(true);
        PtpLogger.debug(TAG, "connect bt socket");
        return true;
    }

    @Override
    public boolean handleData(byte[] bytes) {
        // Sends the same way as sendData; returns false when no socket is held or the client's
        // send reports failure.
        return this.socket != null && this.socket.send(bytes);
    }


    @Override
    public void disconnect() {
        // close2() runs only if a socket exists; the field is cleared either way, and connected
        // state is not changed here.
        if (this.socket != null) {
            this.socket.close2();
        }
        this.socket = null;
    }

    private void handleResponse(RawPtpPacket packet) {
        // analyze may yield null; such packets are dropped and never reach the event handler or
        // the listeners.
        PtpMessage2 m = this.receiver.analyze(packet);
        if (m != null) {
            PtpEventHandler.onEvent(TAG, "response data object", m);
            getListeners().notifyReceive(m);
        }
    }


    @Override
    public PtpRequestEncoder getRequest() {
        // A new encoder is built on each call, carrying the mode given to the constructor.
        return new PtpPacketEncoder(this.mode);
    }


    @Override
    public boolean sendData(byte[] data) {
        return this.socket != null && this.socket.send(data);
    }


    /**
     * These static helpers let the anonymous listener reach this instance's private state.
     */
    public static void setConnectedState(BluetoothConnection bluetoothConnection, boolean connected) {
        bluetoothConnection.setConnected(connected);
    }

    public static void clearSocket(BluetoothConnection bluetoothConnection) {
        bluetoothConnection.socket = null;
    }

    public static void forwardResponse(BluetoothConnection bluetoothConnection, RawPtpPacket packet) {
        bluetoothConnection.handleResponse(packet);
    }

    public static void startProbeFor(BluetoothConnection bluetoothConnection) {
        bluetoothConnection.startProbe();
    }

    public static void stopProbeFor(BluetoothConnection bluetoothConnection) {
        bluetoothConnection.stopProbe();
    }

    public static String getTag() {
        return TAG;
    }
}
