/*
 * Adapts BLE connection callbacks to the camera pairing flow. Progress codes map one-to-one onto
 * BLE2ND pairing progress values and go to the pairing use case's listener. On success it closes
 * the pairing session's connection, reports a successful connect, and, if the advertised camera
 * can auto transfer, writes a control point with the connection request ON. On error it first
 * queues an EnablePairingTask for the device address, then reports a mapped pairing error code.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AdvertiseCameraInfo;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.CameraPairingUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.CameraPairingUseCase;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointData;

/**
 * カメラペアリング接続コールバック.
 */
public final class CameraPairingConnectionCallback implements BleConnectListener {

    /**
     * Passed to the EnablePairingTask queued on error.
     */
    public final String deviceAddress;

    public final BluetoothPairingTask resultCallback;

    /**
     * May be null; success then skips the control-point write.
     */
    public final AdvertiseCameraInfo advertiseInfo;

    public final CameraPairingUseCaseImpl pairingContext;

    public CameraPairingConnectionCallback(final CameraPairingUseCaseImpl pairingContext, final String deviceAddress, final BluetoothPairingTask resultCallback, final AdvertiseCameraInfo advertiseInfo) {
        this.pairingContext = pairingContext;
        this.deviceAddress = deviceAddress;
        this.resultCallback = resultCallback;
        this.advertiseInfo = advertiseInfo;
    }

    @Override
    public final void onProgress(final BleConnectUseCase.Progress progress) {
        CameraPairingUseCase.Progress calleeProgress;
        switch (progress) {
            case SCAN_START:
                calleeProgress = CameraPairingUseCase.Progress.BLE2ND_FIND_CAMERA_BLE_START;
                break;
            case FOUND_CAMERA:
                calleeProgress = CameraPairingUseCase.Progress.BLE2ND_FIND_CAMERA_BLE_END;
                break;
            case CONNECT_REQUEST:
                calleeProgress = CameraPairingUseCase.Progress.BLE2ND_GATT_CONNECT_REQUEST;
                break;
            case CONNECTED:
                calleeProgress = CameraPairingUseCase.Progress.BLE2ND_GATT_CONNECTED;
                break;
            case AUTHENTICATION_START:
                calleeProgress = CameraPairingUseCase.Progress.BLE2ND_LSS_AUTHENTICATION_REQUEST;
                break;
            case AUTHENTICATION_END:
                calleeProgress = CameraPairingUseCase.Progress.BLE2ND_LSS_AUTHENTICATION_COMPLETE;
                break;
            case CHARACTERISTICS_ACCESS_START:
                calleeProgress = CameraPairingUseCase.Progress.BLE2ND_CHARACTERISTICS_ACCESS_START;
                break;
            case CHARACTERISTICS_ACCESS_END:
                calleeProgress = CameraPairingUseCase.Progress.BLE2ND_CHARACTERISTICS_ACCESS_END;
                break;
            // Any other BLE progress becomes UNDEFINED but is still forwarded.
            default:
                calleeProgress = CameraPairingUseCase.Progress.UNDEFINED;
                break;
        }
        resultCallback.useCase.listener.onProgress(calleeProgress);
    }

    @Override
    public final void onSuccess() {
        ((PairingSession)pairingContext.pairingStore).connection.close();
        resultCallback.onConnectResult(true);
        if ((advertiseInfo != null) && advertiseInfo.canAutoTransfer()) {
            final BleCameraConnector2 bleConnector = (BleCameraConnector2)pairingContext.bleConnector;
            BleCameraConnector2.logger.t("notifyConnectionRequestWithoutReadControlPoint");
            // A fresh data object with only the connection request set is written, without reading
            // the current control point first, as the log line above says.
            final BleLssControlPointData data = new BleLssControlPointData();
            data.setConnectionRequest(BleLssControlPointData.ConnectionRequest.ON);
            bleConnector.writeControlPoint(data);
        }
    }

    @Override
    public final void onError(final BleConnectUseCase.ErrorCode errorCode) {
        final PairingSession session = (PairingSession)pairingContext.pairingStore;
        final EnablePairingTask enablePairingTask = new EnablePairingTask(session, deviceAddress);
        // Queued before the error is mapped, so it runs for every error code, CANCEL included.
        TaskExecutor.execute(enablePairingTask);
        CameraPairingUseCase.ErrorCode ret;
        switch (errorCode) {
            case CANCEL:
                ret = CameraPairingUseCase.ErrorCode.CANCEL;
                break;
            case CANT_CONNECT_CALL:
                ret = CameraPairingUseCase.ErrorCode.CANT_CONNECT_CALL;
                break;
            case RETRY_OUT:
                ret = CameraPairingUseCase.ErrorCode.BLE_RETRY_OUT;
                break;
            case NOT_FOUND_CAMERA:
                ret = CameraPairingUseCase.ErrorCode.BLE_NOT_FOUND;
                break;
            // A camera in deep sleep is reported as a bond failure; codes not listed become
            // SYSTEM_ERROR.
            case CAMERA_IS_DEEP_SLEEP:
                ret = CameraPairingUseCase.ErrorCode.COULD_NOT_BOND;
                break;
            default:
                ret = CameraPairingUseCase.ErrorCode.SYSTEM_ERROR;
                break;
        }
        resultCallback.handleError(ret);
    }
}
