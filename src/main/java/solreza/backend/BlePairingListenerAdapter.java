/*
 * Translates BLE pairing callbacks into camera pairing terms and forwards them to the pairing
 * task. Progress steps go to the task's progress listener and errors go to its error handler. Each
 * listed BLE value maps to one camera value, and anything unlisted falls to a catch-all, so no BLE
 * constant reaches callers unmapped. The camera info and the two scan abilities are only stored
 * here; neither method reads them.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AdvertiseCameraInfo;
import com.belvelia.solreza.cmru.backend.domain.abilities.camera.BleScanAbility;
import com.belvelia.solreza.cmru.backend.domain.abilities.camera.BtcScanAbility;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.BlePairingListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.BlePairingUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.BlePairingUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.CameraPairingUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.CameraPairingUseCase;

public final class BlePairingListenerAdapter implements BlePairingListener {
    public final AdvertiseCameraInfo cameraInfo;
    public final BtcScanAbility btcScanAbility;
    /**
     * Receives every translated step and error. Its pairing host and that host's progress listener
     * are dereferenced on each progress call, so both must be non-null by then.
     */
    public final BluetoothPairingTask pairingCallback;
    public final CameraPairingUseCaseImpl pairingSession;
    public final BleScanAbility bleScanAbility;

    public BlePairingListenerAdapter(CameraPairingUseCaseImpl pairingSession, BluetoothPairingTask pairingCallback, AdvertiseCameraInfo cameraInfo, BtcScanAbility btcScanAbility, BleScanAbility bleScanAbility) {
        this.pairingSession = pairingSession;
        this.pairingCallback = pairingCallback;
        this.cameraInfo = cameraInfo;
        this.btcScanAbility = btcScanAbility;
        this.bleScanAbility = bleScanAbility;
    }

    /**
     * Maps one BLE pairing step to the matching camera pairing step and reports it. For example,
     * AUTHENTICATION_START becomes BLE_LSS_AUTHENTICATION_START.
     */
    public final void mapProgress(BlePairingUseCase.Progress resId) {
        BluetoothPairingTask pairingCallback = this.pairingCallback;
        CameraPairingUseCase.Progress progress = null;
        this.pairingSession.getClass();
        // PAIRING_START keeps its name; every other listed step gains a BLE_ prefix, and the
        // authentication steps also gain LSS_.
        switch (resId) {
            case PAIRING_START:
                progress = CameraPairingUseCase.Progress.PAIRING_START;
                break;
            case DEEP_SLEEP_WAIT:
                progress = CameraPairingUseCase.Progress.BLE_DEEP_SLEEP_WAIT;
                break;
            case CONNECT_REQUEST:
                progress = CameraPairingUseCase.Progress.BLE_CONNECT_REQUEST;
                break;
            case CONNECTED:
                progress = CameraPairingUseCase.Progress.BLE_CONNECTED;
                break;
            case AUTHENTICATION_START:
                progress = CameraPairingUseCase.Progress.BLE_LSS_AUTHENTICATION_START;
                break;
            case AUTHENTICATION_END:
                progress = CameraPairingUseCase.Progress.BLE_LSS_AUTHENTICATION_END;
                break;
            case CLIENT_DEVICE_NAME_START:
                progress = CameraPairingUseCase.Progress.BLE_CLIENT_DEVICE_NAME_START;
                break;
            case CLIENT_DEVICE_NAME_END:
                progress = CameraPairingUseCase.Progress.BLE_CLIENT_DEVICE_NAME_END;
                break;
            case SERVER_DEVICE_NAME_START:
                progress = CameraPairingUseCase.Progress.BLE_SERVER_DEVICE_NAME_START;
                break;
            case SERVER_DEVICE_NAME_END:
                progress = CameraPairingUseCase.Progress.BLE_SERVER_DEVICE_NAME_END;
                break;
            case CURRENT_TIME_START:
                progress = CameraPairingUseCase.Progress.BLE_CURRENT_TIME_START;
                break;
            case CURRENT_TIME_END:
                progress = CameraPairingUseCase.Progress.BLE_CURRENT_TIME_END;
                break;
            case COMPLETE:
                progress = CameraPairingUseCase.Progress.BLE_COMPLETE;
                break;
            // Any BLE step not listed above is reported as UNDEFINED rather than dropped.
            default:
                progress = CameraPairingUseCase.Progress.UNDEFINED;
                break;
        }
        // Progress goes through the task's pairing host to its listener, whereas errors go to the
        // task itself.
        pairingCallback.pairingHost.progressListener.onProgress(progress);
    }

    @Override
    public final void onError(BlePairingUseCase.ErrorCode error) {
        BluetoothPairingTask pairingCallback = this.pairingCallback;
        this.pairingSession.getClass();
        CameraPairingUseCase.ErrorCode errorCode;
        switch (error) {
            case CAMERA_NOT_FOUND:
                errorCode = CameraPairingUseCase.ErrorCode.BLE_NOT_FOUND;
                break;
            case CANCEL:
                errorCode = CameraPairingUseCase.ErrorCode.CANCEL;
                break;
            case CANT_CONNECT_CALL:
                errorCode = CameraPairingUseCase.ErrorCode.CANT_CONNECT_CALL;
                break;
            case RETRY_OUT:
                errorCode = CameraPairingUseCase.ErrorCode.BLE_RETRY_OUT;
                break;
            default:
                errorCode = CameraPairingUseCase.ErrorCode.SYSTEM_ERROR;
                break;
        }
        // The task decides how to react; this adapter does no retry or cleanup of its own.
        pairingCallback.handleError(errorCode);
    }
}
