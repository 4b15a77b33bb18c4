package solreza.backend;

import android.bluetooth.BluetoothSocket;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AdvertiseCameraInfo;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BtcConnectUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.BaseCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

/**
 * <p>Task class to connect the camera by BTC
 *
 */
public final class BtcConnectTask extends BaseCameraServiceTask {

    /** Logger */
    public static final BackendLogger LOGGER = new BackendLogger(BtcConnectTask.class);

    /** BLE scanner. */
    public final BleScanner context;
    /** BTC camera connector. */
    public final BtcConnectUseCase connectUseCase;
    /** Advertised packet of Bluetooth LE. */
    public final AdvertiseCameraInfo advertiseCameraInfo;
    /** Callback to connect the camera by BTC. */
    public final CameraConnectByBtcListener connectCallback;
    /** Bluetooth socket. */
    public final BluetoothSocket bluetoothSocket;

    /**
     * Remote controllable flag.
     * <p>
     * When this field is <code>true</code>,
     * the task connects the camera for remote control,
     * otherwise it connects without remote control.
     */
    public final boolean remote;

    /**
     * Constructor with {@link BluetoothSocket}.
     * @param bluetoothSocket Bluetooth socket.
     * @param connectUseCase  BTC camera connector.
     * @param connectCallback Callback to connect the camera by BTC.
     */
    @SuppressWarnings("javadoc")
    public BtcConnectTask(
        BluetoothSocket bluetoothSocket,
        BtcConnectUseCase connectUseCase,
        CameraConnectByBtcListener connectCallback) {

        // The three entry styles are told apart in call() by which fields are null. The socket
        // constructor leaves the scanner and advertise info null and forces remote off.
        this.remote = false;
        this.bluetoothSocket = bluetoothSocket;
        this.connectUseCase = connectUseCase;
        this.connectCallback = connectCallback;
        this.context = null;
        this.advertiseCameraInfo = null;
    }

    @SuppressWarnings("javadoc")
    public BtcConnectTask(
        BleScanner context,
        BtcConnectUseCase connectUseCase,
        AdvertiseCameraInfo advertiseCameraInfo,
        CameraConnectByBtcListener connectCallback,
        boolean remote) {

        // A null advertiseCameraInfo here is allowed and chooses the connect path that runs
        // without advertise data.
        this.bluetoothSocket = null;
        this.context = context;
        this.connectUseCase = connectUseCase;
        this.advertiseCameraInfo = advertiseCameraInfo;
        this.connectCallback = connectCallback;
        this.remote = remote;
    }

    /** {@inheritDoc} */
    @Override
    public final int getPriority() {return CameraServiceTask.Priority.HIGHEST.value;}

    /** {@inheritDoc} */
    @Override
    public final boolean isExclusive() {return true;}

    /** {@inheritDoc} */
    @SuppressWarnings("cast")
    @Override
    public final Object call() {
        // Set before any connect work starts, so a cancel() arriving afterwards no longer reports
        // CANCEL.
        started = true;
        LOGGER.t("Start BtcConnectTask");
        try {
            // The socket wins over advertise info, and advertise info wins over none. Only the two
            // BLE paths look at the remote flag, and each path wraps the task in a different
            // callback type.
            if (this.bluetoothSocket == null) {
                if (this.advertiseCameraInfo == null) {
                    if (this.remote) {
                        connectForRemote();
                    } else {
                        LOGGER.t("connect");
                        ((BtcCameraConnector) connectUseCase).connectByBle(
                            context, null, new ConnectByBtcCallbackForwarder(this), false);
                    }
                } else {
                    if (this.remote) {
                        connectForRemoteWithAdvertiseCameraInfo();
                    } else {
                        LOGGER.t("connectWithAdvertiseCameraInfo");
                        ((BtcCameraConnector) connectUseCase).connectByBle(context, advertiseCameraInfo,
                            new ConnectByBtcListener(this), false);
                    }
                }
            } else {
                LOGGER.t("connectWithBluetoothSocket");
                ((BtcCameraConnector) connectUseCase).connectBySocket(bluetoothSocket,
                    new BtcConnectCallback2(this));
            }
        } catch (Exception e) {
            LOGGER.e(e, "Encountered unknown error.");
            connectCallback.onError(CameraConnectByBtcUseCase.ErrorCode.SYSTEM_ERROR);
            return Boolean.FALSE;
        }
        LOGGER.t("Finished BtcConnectTask");
        return Boolean.TRUE;
    }

    /** Reports a cancellation unless the task has already started. */
    @Override
    public final void cancel() {
        // After call() has begun, the outcome is reported through the connect callbacks instead,
        // so reporting CANCEL here as well could give the listener two results.
        if (started) {
            return;
        }
        connectCallback.onError(CameraConnectByBtcUseCase.ErrorCode.CANCEL);
    }

    /**
     * <p>Connect the camera for remote control.
     * Reports UNSUPPORTED when remote control is not supported.
     *
     * @throws RemoteException Failed to run this use case.
     */
    public final void connectForRemote() throws RemoteException {
        LOGGER.t("connectForRemote");
        BtcCameraConnector connector = (BtcCameraConnector) connectUseCase;
        // If remote control is unsupported, no connection is attempted at all, and the listener
        // gets UNSUPPORTED in place of a connect result.
        if (((RemoteSupportChecker) connector.remoteSupportChecker).isSupported()) {
            connector.connectByBle(
                context, null, new CameraLiveViewRemoteForwarder(this), true);
        } else {
            connectCallback.onError(
                CameraConnectByBtcUseCase.ErrorCode.UNSUPPORTED);
        }
    }

    /**
     * <p>Connect the camera for remote control using the advertised camera info.
     * Reports UNSUPPORTED when remote control is not supported.
     *
     * @throws RemoteException Failed to run this use case.
     */
    public final void connectForRemoteWithAdvertiseCameraInfo() throws RemoteException {
        LOGGER.t("connectForRemoteWithAdvertiseCameraInfo");
        BtcCameraConnector connector = (BtcCameraConnector) connectUseCase;
        // Same check as connectForRemote, but this path passes the advertise info and a different
        // callback wrapper.
        if (((RemoteSupportChecker) connector.remoteSupportChecker).isSupported()) {
            connector.connectByBle(
                context, advertiseCameraInfo, new CameraConnectByBtcCallback(this), true);
        } else {
            connectCallback.onError(
                CameraConnectByBtcUseCase.ErrorCode.UNSUPPORTED);
        }
    }
}
