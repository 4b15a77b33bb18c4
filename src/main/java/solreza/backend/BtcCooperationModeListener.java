/*
 * Passes the progress, completion and error callbacks of a camera BTC cooperation mode change on
 * to a remote service listener. Each use-case progress or error value is turned into the matching
 * service enum before it is sent. On completion, the selected registered camera's flag is written
 * in a database transaction with the requested enabled value, and the camera repository is
 * notified before the remote listener gets onCompleted. Every RemoteException from the remote
 * listener is logged and not rethrown, so a failed remote call never reaches the use case.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraBtcCooperationModeSettingListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraBtcCooperationModeSettingUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetApplicationBtcCooperationSupportListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetApplicationBtcCooperationSupportErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetApplicationBtcCooperationSupportProgress;

/**
 * One instance serves one mode change request; its three fields are fixed at construction and read
 * by each callback.
 */
public final class BtcCooperationModeListener implements CameraBtcCooperationModeSettingListener {
    public final CameraBtcCooperationManager owner;
    /**
     * The mode value the caller requested; onCompleted writes this value to the selected camera
     * and does not read it back from the camera.
     */
    public final boolean enabled;
    public final ICameraSetApplicationBtcCooperationSupportListener listener;

    @Override
    public final void onProgress(final CameraBtcCooperationModeSettingUseCase.Progress progress) {
        // Dereferences owner, so a null owner fails with NullPointerException before any mapping;
        // the switch below also throws it for a null progress.
        owner.getClass();
        final CameraSetApplicationBtcCooperationSupportProgress p1;
        // Each of the eight listed steps maps to the service constant of the same name; e.g.
        // BLE_CONNECT_END is sent as BLE_CONNECT_END.
        switch (progress) {
            case CONNECT_START: {
                p1 = CameraSetApplicationBtcCooperationSupportProgress.CONNECT_START;
                break;
            }
            case BLE_CONNECT_START: {
                p1 = CameraSetApplicationBtcCooperationSupportProgress.BLE_CONNECT_START;
                break;
            }
            case BLE_CONNECT_END: {
                p1 = CameraSetApplicationBtcCooperationSupportProgress.BLE_CONNECT_END;
                break;
            }
            case BTC_CONNECT_START: {
                p1 = CameraSetApplicationBtcCooperationSupportProgress.BTC_CONNECT_START;
                break;
            }
            case BTC_CONNECT_END: {
                p1 = CameraSetApplicationBtcCooperationSupportProgress.BTC_CONNECT_END;
                break;
            }
            case CONNECT_END: {
                p1 = CameraSetApplicationBtcCooperationSupportProgress.CONNECT_END;
                break;
            }
            case CAMERA_BTC_COOPERATION_MODE_CAHANGE_START: {
                p1 = CameraSetApplicationBtcCooperationSupportProgress.CAMERA_BTC_COOPERATION_MODE_CAHANGE_START;
                break;
            }
            case CAMERA_BTC_COOPERATION_MODE_CAHANGE_END: {
                p1 = CameraSetApplicationBtcCooperationSupportProgress.CAMERA_BTC_COOPERATION_MODE_CAHANGE_END;
                break;
            }
            default: {
                // Any progress value not listed leaves p1 null, and the check below then skips the
                // listener call.
                p1 = null;
                break;
            }
        }
        if (p1 != null) {
            // A RemoteException from the remote listener is logged and dropped so that it does not
            // propagate into the use case.
            try {
                this.listener.onProgress(p1);
            } catch (final RemoteException e) {
                CameraBtcCooperationManager.logger.e("changeCameraBtcCooperationMode onProgress", e);
            }
        }
    }

    @Override
    public final void onCompleted() {
        CameraBtcCooperationManager manager = this.owner;
        Boolean isEnabled = this.enabled;
        manager.cameraRepository.getClass();
        // The camera that gets updated is whichever one is selected when completion arrives,
        // looked up at this point rather than when the request started.
        RegisteredCamera camera = RegisteredCameraRepository.getSelectedCamera();
        // With no selected camera nothing is stored, but the remote listener still gets
        // onCompleted below.
        if (camera == null) {
            CameraBtcCooperationManager.logger.d("Registered camera was not found");
        } else {
            BackendEmptyHolder executor = manager.executor;
            UpdateCameraFlagTransaction transaction = new UpdateCameraFlagTransaction(manager, camera, isEnabled);
            executor.getClass();
            // notifyUpdated runs only after executeTransaction returns, so the notification comes
            // after the write call.
            DatabaseTransactions.executeTransaction(transaction);
            manager.cameraRepository.notifyUpdated();
        }
        // Reached in both branches, so the client hears of completion even when no camera was
        // updated.
        try {
            this.listener.onCompleted();
        } catch (final RemoteException e) {
            CameraBtcCooperationManager.logger.e("changeCameraBtcCooperationMode onCompleted", e);
        }
    }

    @Override
    public final void onError(final CameraBtcCooperationModeSettingUseCase.ErrorCode code) {
        this.owner.getClass();
        final CameraSetApplicationBtcCooperationSupportErrorCode errorCode;
        // default is written first but matches only codes named in no case, which become
        // SYSTEM_ERROR; every branch sets errorCode, so onError is always called for a non-null
        // code.
        switch (code) {
            default: {
                errorCode = CameraSetApplicationBtcCooperationSupportErrorCode.SYSTEM_ERROR;
                break;
            }
            case CANCEL: {
                errorCode = CameraSetApplicationBtcCooperationSupportErrorCode.CANCEL;
                break;
            }
            case ACCESS_DENIED: {
                errorCode = CameraSetApplicationBtcCooperationSupportErrorCode.ACCESS_DENIED;
                break;
            }
            // Protocol-level failures on an open link, e.g. TIMEOUT or INVALID_TRANSACTION_ID, all
            // reach the client as ERROR_CONNECTION.
            case SESSION_NOT_OPEN:
            case TIMEOUT:
            case UNSUPPORTED_ACTION:
            case PARAMETER_NOT_SUPPORTED:
            case CAMERA_ERROR:
            case INVALID_TRANSACTION_ID: {
                errorCode = CameraSetApplicationBtcCooperationSupportErrorCode.ERROR_CONNECTION;
                break;
            }
            // Failures to find or reach the camera over Bluetooth, BLE or BTC all collapse into
            // FAILED_COMMUNICATION_TO_CAMERA.
            case NOT_FOUND_CAMERA:
            case FAILED_COMMUNICATION_TO_CAMERA:
            case COULD_NOT_ENABLED_BLUETOOTH:
            case COULD_NOT_CONNECTED_BY_BLE:
            case COULD_NOT_CONNECTED_BY_BTC: {
                errorCode = CameraSetApplicationBtcCooperationSupportErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                break;
            }
        }
        try {
            this.listener.onError(errorCode);
        } catch (final RemoteException e) {
            CameraBtcCooperationManager.logger.e("changeCameraBtcCooperationMode onError", e);
        }
    }

    public BtcCooperationModeListener(final CameraBtcCooperationManager owner, final boolean enabled, final ICameraSetApplicationBtcCooperationSupportListener listener) {
        this.owner = owner;
        this.enabled = enabled;
        this.listener = listener;
    }
}
