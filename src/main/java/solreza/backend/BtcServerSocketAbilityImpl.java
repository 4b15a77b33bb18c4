/*
 * Runs a Bluetooth RFCOMM listening loop on its own thread and hands a socket from a known camera
 * to the listener. start() launches acceptConnections only when a camera is selected and no loop
 * is running. exit() clears running, sets closing and closes the server socket, which makes a
 * blocked accept() throw and ends the loop. registerListener and unregisterListener pair the
 * listener with a receiver for adapter state changes. The running, closing, disabled, listener and
 * serverSocket fields are read and written by both the caller's thread and the loop thread.
 */
package solreza.backend;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.IntentFilter;

import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;
import com.belvelia.solreza.cmru.backend.domain.abilities.camera.BtcServerSocketAbility;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

import java.io.IOException;
import java.util.UUID;

public final class BtcServerSocketAbilityImpl implements BtcServerSocketAbility {
    public static final BackendLogger logger = new BackendLogger(BtcServerSocketAbilityImpl.class);
    public final Context context;
    /**
     * When true, the loop closes each accepted socket and keeps listening instead of handing it
     * on.
     */
    public boolean disabled = false;
    public BtcServerSocketAbility.Listener listener;
    public final IntentFilter stateFilter = new IntentFilter();
    /**
     * Built with a reference back to this object. It gets state-change broadcasts matching
     * stateFilter from registerListener until unregisterListener.
     */
    public final BluetoothStateReceiver2 stateReceiver;
    /**
     * Set by exit() so that an accept() failure caused by that close logs differently from other
     * failures. Both paths end the loop, and start() clears the flag.
     */
    public boolean closing = false;
    public boolean running = false;
    public BluetoothServerSocket serverSocket;
    public final ProviderHolder pairingHolder;
    /**
     * Cast to RemoteControlService in the loop to read remoteControlActive, so it must be of that
     * type or the cast throws.
     */
    public final ListenerMarker stateHolder;

    public BtcServerSocketAbilityImpl(Context context, ProviderHolder pairingHolder, ListenerMarker stateHolder) {
        this.stateReceiver = new BluetoothStateReceiver2(this);
        this.context = context;
        this.pairingHolder = pairingHolder;
        this.stateHolder = stateHolder;
        stateFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
    }

    @Override
    public final void exit() {
        logger.t("BtcServerSocket stop.");
        // Does nothing but log when running is already false, so a second call, or a call before
        // start(), closes nothing.
        if (running) {
            running = false;
            closing = true;
            if (serverSocket != null) {
                try {
                    serverSocket.close();
                } catch (IOException e) {
                    logger.e(e, "BluetoothServerSocket.close error.");
                }
            }
        }
    }

    @Override
    public final void registerListener(BtcServerSocketAbility.Listener listener) {
        this.listener = listener;
        // The receiver stays registered until unregisterListener is called.
        context.registerReceiver(this.stateReceiver, this.stateFilter);
    }

    @Override
    public final void start() {
        logger.t("BtcServerSocket start.");
        // Starting needs a selected camera. While running is true the call does nothing.
        if (RegisteredCameraRepository.getSelectedCamera() != null && !running) {
            running = true;
            closing = false;
            // accept() blocks, so the loop runs on a new thread rather than on the caller's.
            new Thread(this::acceptConnections).start();
        }
    }

    @Override
    public final void unregisterListener() {
        exit();
        // Closes serverSocket even when exit() skipped it because running was already false.
        if (serverSocket != null) {
            try {
                logger.t("unregisterListener BluetoothServerSocket close.");
                serverSocket.close();
            } catch (IOException e) {
                logger.e(e, "unregisterListener BluetoothServerSocket.close error.");
            }
        }
        listener = null;
        // Android throws IllegalArgumentException for a receiver that is not registered, so this
        // must follow registerListener.
        context.unregisterReceiver(this.stateReceiver);
    }

    public final void acceptConnections() {
        logger.t("BtcServerSocket accept in.");
        while (this.running) {
            logger.t("BtcServerSocket accept while.");
            // The adapter is checked on every pass, so Bluetooth being turned off ends the loop at
            // the next pass.
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter == null) {
                logger.t("bluetoothAdapter null. accept end.");
                break;
            }
            if (!bluetoothAdapter.isEnabled()) {
                logger.t("bluetoothAdapter isEnabled false. accept end.");
                break;
            }
            try {
                // Each pass closes the previous server socket and opens a fresh one before
                // accepting.
                if (serverSocket != null) {
                    try {
                        logger.t("accept BluetoothServerSocket.close serverSocket != null: " + (serverSocket != null));
                        serverSocket.close();
                    } catch (IOException e) {
                        logger.e(e, "accept BluetoothServerSocket.close error.");
                    }
                }
                // Serial Port Profile UUID
                serverSocket = bluetoothAdapter.listenUsingRfcommWithServiceRecord("SolreZa",
                        UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
            } catch (IOException e2) {
                logger.e(e2, "listenUsingRfcommWithServiceRecord failed.");
                // After a failed listen, serverSocket keeps its old value. On the first pass that
                // is null and the loop ends below; on a later pass it is the socket closed above,
                // and accept() on it fails and ends the loop.
                listener.onError();
            } catch (SecurityException e3) {
                logger.e(e3, "listenUsingRfcommWithServiceRecord failed.(Security Exception)");
                listener.onError();
            }
            if (serverSocket == null) {
                logger.t("serverSocket == null. accept end.");
                break;
            }
            BluetoothSocket bluetoothSocket;
            try {
                // Blocks until a device connects or another thread closes the server socket.
                bluetoothSocket = serverSocket.accept();
            } catch (IOException e4) {
                if (this.closing) {
                    logger.e(e4, "BluetoothServerSocket close.");
                    break;
                }
                logger.e(e4, "BluetoothServerSocket.accept failed.");
                break;
            } catch (SecurityException e5) {
                logger.e(e5, "BluetoothServerSocket.accept is SecurityException.");
                break;
            }
            // A null socket, active remote control, or the disabled flag skips the connection and
            // goes back to accepting; a skipped socket is closed.
            if (bluetoothSocket == null || ((RemoteControlService) this.stateHolder).remoteControlActive || this.disabled) {
                if (bluetoothSocket != null) {
                    try {
                        bluetoothSocket.close();
                    } catch (IOException e) {
                        logger.e(e, "BluetoothSocket.close error.");
                    }
                }
                continue;
            }
            BluetoothDevice device = bluetoothSocket.getRemoteDevice();
            // The selected camera is read again for each connection rather than once at start.
            RegisteredCamera targetCamera = RegisteredCameraRepository.getSelectedCamera();
            // Cameras are matched by Bluetooth device name. A registered camera that is not the
            // selected one goes to onConnectPairingCamera, and the loop keeps listening; a socket
            // that is not handed on is closed.
            if (targetCamera == null || !targetCamera.getCameraName().equals(device.getName())) {
                if (RegisteredCameraRepository.getRegisteredCamera(device.getName()) != null) {
                    logger.t("BluetoothSocket connected pairingCamera:" + device.getName() + " (notTargetCamera)");
                    if (listener != null) {
                        listener.onConnectPairingCamera(bluetoothSocket);
                        continue;
                    }
                }
                try {
                    bluetoothSocket.close();
                } catch (IOException e) {
                    logger.e(e, "BluetoothSocket.close error.");
                }
                continue;
            }
            logger.t("BluetoothSocket connected targetCamera:" + device.getName());
            // With no listener, the target camera socket is closed and the loop goes on.
            if (listener != null) {
                listener.onConnectTargetCamera(bluetoothSocket);
                // Handing over the target camera's socket ends the loop. exit() below then clears
                // running and closes the server socket, so start() is needed to listen again.
                break;
            }
            try {
                bluetoothSocket.close();
            } catch (IOException e) {
                logger.e(e, "BluetoothSocket.close error.");
            }
        }
        // Reached after every break, including errors, so running is false once the loop ends,
        // whatever the cause.
        exit();
        logger.t("BtcServerSocket accept out.");
    }
}
