/*
 * Forwards the progress, completion and error callbacks of the camera cooperation-mode setting use
 * case to an external remote listener, translating each use-case enum value into the listener's
 * own enum. On completion, the stored setting info is applied through the applier before the
 * listener is told. In all three callbacks, a RemoteException from the listener is logged through
 * the applier's logger and swallowed, so a failing remote callback never reaches the use case.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.entities.camera.AutoLinkSettingInfo;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraBtcCooperationModeSettingListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraBtcCooperationModeSettingUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetAutoLinkSettingInfoListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetAutoLinkSettingErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetAutoLinkSettingProgress;

/**
 * 自動連携設定リスナー転送
 */
public final class AutoLinkSettingCallback implements CameraBtcCooperationModeSettingListener {
    /** サービス */
    public final AutoLinkSettingApplier service;

    /** 自動連携設定 */
    public final AutoLinkSettingInfo info;

    /** 外部向けリスナー */
    public final ICameraSetAutoLinkSettingInfoListener listener;

    /**
     * コンストラクタ。
     *
     * @param service 連携設定サービス
     * @param info 設定情報
     * @param listener リスナー
     */
    public AutoLinkSettingCallback(
            final AutoLinkSettingApplier service,
            final AutoLinkSettingInfo info,
            final ICameraSetAutoLinkSettingInfoListener listener) {
        this.service = service;
        this.info = info;
        this.listener = listener;
    }

    @Override
    public void onProgress(final CameraBtcCooperationModeSettingUseCase.Progress progress) {
        // Only the eight listed progress values are forwarded; any other value leaves result null.
        CameraSetAutoLinkSettingProgress result;
        switch (progress) {
            case CONNECT_START:
                result = CameraSetAutoLinkSettingProgress.CONNECT_START;
                break;
            case CONNECT_END:
                result = CameraSetAutoLinkSettingProgress.CONNECT_END;
                break;
            case BLE_CONNECT_START:
                result = CameraSetAutoLinkSettingProgress.BLE_CONNECT_START;
                break;
            case BLE_CONNECT_END:
                result = CameraSetAutoLinkSettingProgress.BLE_CONNECT_END;
                break;
            case CAMERA_BTC_COOPERATION_MODE_CAHANGE_START:
                result = CameraSetAutoLinkSettingProgress.CAMERA_BTC_COOPERATION_MODE_CAHANGE_START;
                break;
            case CAMERA_BTC_COOPERATION_MODE_CAHANGE_END:
                result = CameraSetAutoLinkSettingProgress.CAMERA_BTC_COOPERATION_MODE_CAHANGE_END;
                break;
            case BTC_CONNECT_START:
                result = CameraSetAutoLinkSettingProgress.BTC_CONNECT_START;
                break;
            case BTC_CONNECT_END:
                result = CameraSetAutoLinkSettingProgress.BTC_CONNECT_END;
                break;
            // An unmapped progress value is dropped silently: result stays null, so the check
            // below skips the listener call entirely.
            default:
                result = null;
                break;
        }
        if (result != null) {
            try {
                listener.onProgress(result);
            } catch (final RemoteException e) {
                // A remote failure is only logged, and later progress, completion or error
                // callbacks are still attempted.
                AutoLinkSettingApplier.logger.e(e, "RemoteException listener");
            }
        }
    }

    @Override
    public void onCompleted() {
        // Applying info first means the setting is already in place when the listener's
        // onCompleted runs; if apply throws, the listener never hears of completion.
        service.apply(info);
        try {
            listener.onCompleted();
        } catch (final RemoteException e) {
            AutoLinkSettingApplier.logger.e(e, "RemoteException listener");
        }
    }

    @Override
    public void onError(final CameraBtcCooperationModeSettingUseCase.ErrorCode code) {
        // The try also wraps the mapping, but it catches only the RemoteException that
        // listener.onError can throw.
        try {
            CameraSetAutoLinkSettingErrorCode result;
            // Several use-case codes collapse into one listener code. For example, TIMEOUT and
            // SESSION_NOT_OPEN both become ERROR_CONNECTION, while NOT_FOUND_CAMERA and
            // COULD_NOT_CONNECTED_BY_BLE both become FAILED_COMMUNICATION_TO_CAMERA.
            switch (code) {
                case TIMEOUT:
                case PARAMETER_NOT_SUPPORTED:
                case INVALID_TRANSACTION_ID:
                case SESSION_NOT_OPEN:
                    result = CameraSetAutoLinkSettingErrorCode.ERROR_CONNECTION;
                    break;
                case ACCESS_DENIED:
                    result = CameraSetAutoLinkSettingErrorCode.ACCESS_DENIED;
                    break;
                case CANCEL:
                    result = CameraSetAutoLinkSettingErrorCode.CANCEL;
                    break;
                case FAILED_COMMUNICATION_TO_CAMERA:
                case COULD_NOT_ENABLED_BLUETOOTH:
                case COULD_NOT_CONNECTED_BY_BLE:
                case NOT_FOUND_CAMERA:
                case COULD_NOT_CONNECTED_BY_BTC:
                    result = CameraSetAutoLinkSettingErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                    break;
                // Any code not listed above is reported as SYSTEM_ERROR, so every error reaching
                // this method produces exactly one listener call.
                default:
                    result = CameraSetAutoLinkSettingErrorCode.SYSTEM_ERROR;
                    break;
            }
            listener.onError(result);
        } catch (final RemoteException e) {
            AutoLinkSettingApplier.logger.e(e, "RemoteException listener");
        }
    }
}
