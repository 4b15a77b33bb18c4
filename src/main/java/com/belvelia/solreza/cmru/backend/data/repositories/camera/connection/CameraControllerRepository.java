/*
 * Declares camera connection over BTC or Wi-Fi: each connect call reports progress stages to its
 * callback and then completion or an error, after which callers can open and close a session, run
 * a heartbeat and reach the CameraController. Connection, controller and camera-state events go to
 * listeners registered here. Each transport's error enum includes a case for the other transport
 * already being connected, and disconnect takes no transport argument.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.connection;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.belvelia.solreza.cmru.backend.data.entities.camera.events.PtpAutoTransferInstructionLssEvent;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.listeners.CameraStateListener;
import com.belvelia.solreza.cmru.ptpclient.actions.lss.models.LssContextData;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import javax.net.SocketFactory;

/**
 * カメラとのコネクション、および接続するクライアント管理を担う
 */
public interface CameraControllerRepository {

    // region listeners

    void addConnectionListener(ConnectionListener listener);

    void addControllerListener(ControllerEventAdapter listener);

    void removeConnectionListener(ConnectionListener listener);

    void removeControllerListener(ControllerEventAdapter listener);

    void addCameraStateListener(CameraStateListener listener);
    // endregion

    void connectBtc(BluetoothDevice bluetoothDevice, int cameraPackage, String channelNo, BtcConnectCallback callback, boolean isForceOpenSession);

    /**
     * Takes an existing BluetoothSocket instead of a device, with the same callback type but no
     * force-session flag.
     */
    void connectBtcSocket(BluetoothSocket btSocket, int cameraPackage, String channelNo, BtcConnectCallback callback);

    void connectWifi(String cameraAddress,
                     String cameraNwid,
                     SocketFactory socketFactory,
                     WiFiConnectCallback callback);

    /**
     * The parameter order differs from connectWifi: channelNo comes first and socketFactory comes
     * before the address and network id, so arguments cannot be copied across by position.
     */
    void connectWifiWithSocket(String channelNo,
                               SocketFactory socketFactory,
                               String cameraAddress,
                               String cameraNwid,
                               WiFiConnectCallback callback);

    void disconnect();

    boolean isConnected();

    boolean isWifiConnected();

    boolean isBtcConnected();

    CameraController getController();

    ConnectionType getConnectionType();

    void openSession();

    void closeSession();

    boolean isSessionOpen();

    boolean isCameraBusy();

    LssContextData getLssContext();

    void startHeartbeat();

    void stopHeartbeat();

    /**
     * コネクションリスナー
     */
    interface ConnectionListener {
        void onConnect();

        void onDisconnect();
    }

    interface WiFiConnectCallback {
        void onComplete();

        void onError(WiFiErrorCode errorCode);

        void onProgress(WiFiProgress progres);
    }

    interface BtcConnectCallback {
        void onComplete();

        void onError(BtcErrorCode code);

        void onProgress(BtcProgress progres);
    }

    /**
     * Every method has an empty body, so a listener overrides only the events it needs; onCode and
     * onError pass raw int codes, while interrupted recording uses RecordingInterruptedErrorCode.
     */
    abstract class ControllerEventAdapter {

        public void onOpen() {
        }

        public void onCode(int code) {
        }

        public void onAutoTransferInstruction(PtpAutoTransferInstructionLssEvent event) {
        }

        public void onRecordingInterrupted(RecordingInterruptedErrorCode recordingInterruptedErrorCode) {
        }

        public void onClose() {
        }

        public void onError(int code) {
        }
    }

    /**
     * Holds two start/end pairs, one for the BTC link and one for opening the PTP session;
     * WiFiProgress and WiFiStationProgress follow the same pattern.
     */
    enum BtcProgress {
        BTC_CONNECT_START,
        BTC_CONNECT_END,
        OPEN_PTP_SESSION_START,
        OPEN_PTP_SESSION_END
    }

    enum ConnectionType {
        BTC,
        WIFI
    }

    enum RecordingInterruptedErrorCode {
        FAILED_COMMUNICATION_TO_CAMERA,
        CARD_LOW_SPEED,
        OTHER_CAMERA_ERROR,
    }

    enum WiFiProgress {
        WIFI_CONNECT_START,
        WIFI_CONNECT_END,
        OPEN_PTP_SESSION_START,
        OPEN_PTP_SESSION_END
    }

    enum WiFiErrorCode {
        ALREADY_CONNECTED_BY_BTC,
        COULD_NOT_CONNECTED,
        COULD_NOT_OPENED_SESSION
    }

    enum BtcErrorCode {
        ALREADY_CONNECTED_BY_WIFI,
        COULD_NOT_CONNECTED,
        COULD_NOT_OPENED_SESSION,
        CANCEL
    }

    enum WiFiStationProgress {
        WIFI_CONNECT_START,
        WIFI_CONNECT_END,
        OPEN_PTP_SESSION_START,
        OPEN_PTP_SESSION_END
    }

    enum WiFiStationErrorCode {
        COULD_NOT_CONNECTED,
        COULD_NOT_OPENED_SESSION
    }

}
