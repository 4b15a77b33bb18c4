/*
 * Listens to a connect-by-BTC attempt started for BtcCooperationModeChanger and turns its events
 * into cooperation-mode-setting events on the owner's callback. Progress and error codes are
 * mapped one to one where a counterpart exists; progress steps without one are dropped, and
 * unknown errors become SYSTEM_ERROR. Both onSuccess and onError clear the owner's two task
 * references under the owner's lock first. On success the owner then applies the pending
 * cooperation mode with the same callback.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraBtcCooperationModeSettingListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraBtcCooperationModeSettingUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcUseCase;

public final class BtcConnectCallback6
    implements CameraConnectByBtcListener {

    /**
     * Source of the lock, the in-flight task fields, the pending mode and the callback that
     * receives the translated events.
     */
    public final BtcCooperationModeChanger owner;

    public BtcConnectCallback6(final BtcCooperationModeChanger avlBtcCooperationModeChanger) {
        this.owner = avlBtcCooperationModeChanger;
    }

    @Override
    public final void onProgress(final CameraConnectByBtcUseCase.Progress connectByBtcProgress) {
        final CameraBtcCooperationModeSettingUseCase.Progress btcCooperationProgress;

        // BTC接続の進捗を連携モード設定の進捗に変換する
        switch (connectByBtcProgress) {
            // FIND_CAMERA_BLE_START maps to BLE_CONNECT_START and LSS_AUTHENTICATION_COMPLETE to
            // BLE_CONNECT_END; the BTC and END steps keep their meaning.
            case BTC_CONNECT_START:
                btcCooperationProgress = CameraBtcCooperationModeSettingUseCase.Progress.BTC_CONNECT_START;
                break;
            case BTC_CONNECT_END:
                btcCooperationProgress = CameraBtcCooperationModeSettingUseCase.Progress.BTC_CONNECT_END;
                break;
            case FIND_CAMERA_BLE_START:
                btcCooperationProgress = CameraBtcCooperationModeSettingUseCase.Progress.BLE_CONNECT_START;
                break;
            case LSS_AUTHENTICATION_COMPLETE:
                btcCooperationProgress = CameraBtcCooperationModeSettingUseCase.Progress.BLE_CONNECT_END;
                break;
            case END:
                btcCooperationProgress = CameraBtcCooperationModeSettingUseCase.Progress.CONNECT_END;
                break;
            // Any other progress value has no counterpart and gets null.
            default:
                btcCooperationProgress = null;
                break;
        }
        // Without this check, unmapped progress steps would reach the callback as null.
        if (btcCooperationProgress != null) {
            this.owner.callback.onProgress(btcCooperationProgress);
        }
    }

    @Override
    public final void onSuccess()
        throws RemoteException {
        // Both references are cleared together under the lock, so code that locks owner.lock never
        // sees one cleared and the other set. The lock is released before the mode change runs.
        synchronized (this.owner.lock) {
            this.owner.connectTask = null;
            this.owner.task = null;
        }

        // 連携モード変更を行う
        this.owner.applyBtcCooperationMode(this.owner.pendingMode,this.owner.callback);
    }

    @Override
    public final void onError(final CameraConnectByBtcUseCase.ErrorCode errorCode) {
        // Cleared the same way as on success, so a failed connect leaves no task recorded as in
        // flight.
        synchronized (this.owner.lock) {
            this.owner.connectTask = null;
            this.owner.task = null;
        }
        final CameraBtcCooperationModeSettingListener callback = this.owner.callback;
        final CameraBtcCooperationModeSettingUseCase.ErrorCode btcCooperationErrorCode;
        // Eight codes carry over by name; ACTIVE_CAMERA_NOT_FOUND, for example, stays
        // ACTIVE_CAMERA_NOT_FOUND.
        switch (errorCode) {
            case ACTIVE_CAMERA_NOT_FOUND:
                btcCooperationErrorCode = CameraBtcCooperationModeSettingUseCase.ErrorCode.ACTIVE_CAMERA_NOT_FOUND;
                break;
            case NO_BONDED:
                btcCooperationErrorCode = CameraBtcCooperationModeSettingUseCase.ErrorCode.NO_BONDED;
                break;
            case CANCEL:
                btcCooperationErrorCode = CameraBtcCooperationModeSettingUseCase.ErrorCode.CANCEL;
                break;
            case NOT_FOUND_CAMERA:
                btcCooperationErrorCode = CameraBtcCooperationModeSettingUseCase.ErrorCode.NOT_FOUND_CAMERA;
                break;
            case NOT_REGISTERED_IN_CAMERA:
                btcCooperationErrorCode = CameraBtcCooperationModeSettingUseCase.ErrorCode.NOT_REGISTERED_IN_CAMERA;
                break;
            case COULD_NOT_CONNECTED_BY_BLE:
                btcCooperationErrorCode = CameraBtcCooperationModeSettingUseCase.ErrorCode.COULD_NOT_CONNECTED_BY_BLE;
                break;
            case NOT_ENABLED_BLUETOOTH:
                btcCooperationErrorCode = CameraBtcCooperationModeSettingUseCase.ErrorCode.NOT_ENABLED_BLUETOOTH;
                break;
            case COULD_NOT_CONNECTED_BY_BTC:
                btcCooperationErrorCode = CameraBtcCooperationModeSettingUseCase.ErrorCode.COULD_NOT_CONNECTED_BY_BTC;
                break;
            // Any code not listed above, including values added to the connect error enum later,
            // is reported as SYSTEM_ERROR.
            default:
                btcCooperationErrorCode = CameraBtcCooperationModeSettingUseCase.ErrorCode.SYSTEM_ERROR;
                break;
        }
        // The callback gets exactly one onError for each error from the connect use case.
        callback.onError(btcCooperationErrorCode);
    }
}
