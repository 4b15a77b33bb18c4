/*
 * Bridges BLE connection callbacks into the BTC connection flow. BLE progress and error codes are
 * translated through the connector's lookup maps. A BLE success drives the next steps in order:
 * cancel check, optional power-control check, disabling the control point connection request,
 * enabling Bluetooth to obtain the camera type, and finally connectByBtc. Failures from the
 * connection-request step onward disconnect BLE before reporting. The earlier cancel and
 * power-control checks report without disconnecting.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcUseCase;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;
import com.belvelia.solreza.cmru.bleclient.characteristics.BleCharacteristicType;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBlePowerControl;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BlePowerControlData;

import java.util.Map;

/**
 * ble接続コールバック実装.
 */
public final class CameraConnectByBleListener implements BleConnectListener {

    public final RegisteredCamera camera;

    public final CameraConnectByBtcListener connectionCallback;

    public final BtcCameraConnector connectionManager;

    /**
     * When true, success also requires a readable POWER_CONTROL characteristic whose value is not
     * INVALID_WAKE.
     */
    public final boolean powerControlEnabled;

    public CameraConnectByBleListener(final BtcCameraConnector connectionManager, final RegisteredCamera camera, final CameraConnectByBtcListener connectionCallback,
            final boolean powerControlEnabled) {
        this.connectionManager = connectionManager;
        this.camera = camera;
        this.connectionCallback = connectionCallback;
        this.powerControlEnabled = powerControlEnabled;
    }

    @Override
    public final void onProgress(final BleConnectUseCase.Progress progress) {
        BtcCameraConnector.logger.t("onProgress: %s", progress.toString());
        final Map progressMap = BtcCameraConnector.progressMap;
        // Progress values missing from the map are dropped rather than forwarded.
        if (progressMap.containsKey(progress)) {
            connectionCallback.onProgress((CameraConnectByBtcUseCase.Progress)progressMap.get(progress));
        }
    }

    @Override
    public final void onSuccess() throws RemoteException {
        final SolreZaLogger logger = BtcCameraConnector.logger;
        logger.t("onSuccess connect by ble");
        // Thread.interrupted also clears the interrupt flag, so the later check only sees
        // interrupts that arrive after this point.
        if (Thread.interrupted()) {
            connectionCallback.onError(CameraConnectByBtcUseCase.ErrorCode.CANCEL);
            return;
        }
        if (powerControlEnabled) {
            // POWER CONTROL
            connectionCallback.onProgress(CameraConnectByBtcUseCase.Progress.CONFIRM_POWER_CONTROL_START);
            final BleCameraConnector2 ble = (BleCameraConnector2)connectionManager.bleConnectionRepository;
            IBlePowerControl characteristic;
            BlePowerControlData data;
            // Short-circuit chain: not connected, no characteristic, a null read, or INVALID_WAKE
            // each make this false, and the characteristic is read only when connected.
            final boolean canPowerControl = ble.isConnected()
                    && (characteristic = (IBlePowerControl)ble.bleClient.getCharacteristic(BleCharacteristicType.POWER_CONTROL)) != null
                    && (data = characteristic.read()) != null
                    && data.getPowerControl() != BlePowerControlData.Types.INVALID_WAKE;
            // The END progress is reported whatever the outcome, before any error.
            connectionCallback.onProgress(CameraConnectByBtcUseCase.Progress.CONFIRM_POWER_CONTROL_END);
            if (!canPowerControl) {
                connectionCallback.onError(CameraConnectByBtcUseCase.ErrorCode.NOT_READY_CAMERA);
                return;
            }
        }
        final int camType;
        // Both the disable request and enableBluetooth may throw InterruptedException, which is
        // reported as CANCEL after disconnecting BLE.
        try {
            // DISABLE CONNECTION REQUEST
            logger.t("start disable connection request.");
            connectionCallback.onProgress(CameraConnectByBtcUseCase.Progress.DISABLE_CONTROL_POINT_CONNECTION_REQUEST_START);
            final boolean disabled = ((BleCameraConnector2)connectionManager.bleConnectionRepository).disableConnectionRequest();
            connectionCallback.onProgress(CameraConnectByBtcUseCase.Progress.DISABLE_CONTROL_POINT_CONNECTION_REQUEST_END);
            // A failed disable is only logged; the flow still goes on to enable Bluetooth.
            if (!disabled) {
                logger.d("disableConnectionRequest error.");
            }
            // ENABLE BLUETOOTH
            camType = connectionManager.enableBluetooth(connectionCallback);
            // A negative value means Bluetooth could not be enabled; otherwise it is the camera
            // type used for the BTC connection.
            if (camType < 0) {
                ((BleCameraConnector2)connectionManager.bleConnectionRepository).disconnect();
                connectionCallback.onError(CameraConnectByBtcUseCase.ErrorCode.COULD_NOT_ENABLED_BLUETOOTH);
                return;
            }
        } catch (InterruptedException e) {
            ((BleCameraConnector2)connectionManager.bleConnectionRepository).disconnect();
            connectionCallback.onError(CameraConnectByBtcUseCase.ErrorCode.CANCEL);
            return;
        }
        logger.t("enabled bluetooth");
        // BTマネージャ接続へ。
        if (Thread.interrupted()) {
            ((BleCameraConnector2)connectionManager.bleConnectionRepository).disconnect();
            connectionCallback.onError(CameraConnectByBtcUseCase.ErrorCode.CANCEL);
            return;
        }
        // Hands over with the same callback, so later progress and errors reach the caller through
        // it.
        connectionManager.connectByBtc(camera, camType, connectionCallback);
    }

    @Override
    public final void onError(final BleConnectUseCase.ErrorCode errorCode) {
        BtcCameraConnector.logger.t("onError connect by ble: %s", errorCode.toString());
        // Any BLE error code without a mapping becomes COULD_NOT_CONNECTED_BY_BLE.
        final CameraConnectByBtcUseCase.ErrorCode ret = MapUtil.getOrDefault(BtcCameraConnector.errorCodeMap, errorCode,
                CameraConnectByBtcUseCase.ErrorCode.COULD_NOT_CONNECTED_BY_BLE);
        connectionCallback.onError(ret);
    }
}
