/*
 * Builds three static lookup tables, each an int array indexed by enum ordinal. They cover the BTC
 * cooperation mode change error codes, the BTC connect error codes and the BTC connect progress
 * steps. Each listed constant gets a small case number starting at 1, while any slot left unset
 * stays 0. All three tables are filled once, when the class initializes.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraBtcCooperationModeSettingRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcUseCase.Progress;

public abstract class BtcEnumSwitchMaps {
    /**
     * The table is sized from values().length, so every ordinal of the enum is a valid index.
     * FAILED_COMMUNICATION_TO_CAMERA through CAMERA_ERROR get 1 to 8 in the order written.
     */
    public static final int[] changeBtcCooperationModeErrorCodeSwitchMap = new int[CameraBtcCooperationModeSettingRepository.ChangeBtcCooperationModeErrorCode.values().length];
    public static final int[] errorCodeSwitchMap;
    public static final int[] progressSwitchMap;

    static {
        // If the running enum lacks a named constant, reading it throws NoSuchFieldError. The
        // catch skips that one entry, so its slot stays 0 and the remaining entries are still
        // filled.
        try {
            changeBtcCooperationModeErrorCodeSwitchMap[CameraBtcCooperationModeSettingRepository.ChangeBtcCooperationModeErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // Whatever ordinal TIMEOUT has, the slot at that index holds 2. The case number comes
            // from the order written here, not from the enum's own order.
            changeBtcCooperationModeErrorCodeSwitchMap[CameraBtcCooperationModeSettingRepository.ChangeBtcCooperationModeErrorCode.TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            changeBtcCooperationModeErrorCodeSwitchMap[CameraBtcCooperationModeSettingRepository.ChangeBtcCooperationModeErrorCode.PARAMETER_NOT_SUPPORTED.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            changeBtcCooperationModeErrorCodeSwitchMap[CameraBtcCooperationModeSettingRepository.ChangeBtcCooperationModeErrorCode.SESSION_NOT_OPEN.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            changeBtcCooperationModeErrorCodeSwitchMap[CameraBtcCooperationModeSettingRepository.ChangeBtcCooperationModeErrorCode.INVALID_TRANSACTION_ID.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            changeBtcCooperationModeErrorCodeSwitchMap[CameraBtcCooperationModeSettingRepository.ChangeBtcCooperationModeErrorCode.ACCESS_DENIED.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            changeBtcCooperationModeErrorCodeSwitchMap[CameraBtcCooperationModeSettingRepository.ChangeBtcCooperationModeErrorCode.UNSUPPORTED_ACTION.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            changeBtcCooperationModeErrorCodeSwitchMap[CameraBtcCooperationModeSettingRepository.ChangeBtcCooperationModeErrorCode.CAMERA_ERROR.ordinal()] = 8;
        } catch (NoSuchFieldError unused8) {
        }
        // Assigned inside the static block rather than at declaration. The array is therefore
        // created just before its entries are written, and after the first table is complete.
        errorCodeSwitchMap = new int[CameraConnectByBtcUseCase.ErrorCode.values().length];
        try {
            // The error codes map to 1 through 9, from ACTIVE_CAMERA_NOT_FOUND to SYSTEM_ERROR. A
            // constant not listed here reads back as 0.
            errorCodeSwitchMap[CameraConnectByBtcUseCase.ErrorCode.ACTIVE_CAMERA_NOT_FOUND.ordinal()] = 1;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            errorCodeSwitchMap[CameraConnectByBtcUseCase.ErrorCode.NO_BONDED.ordinal()] = 2;
        } catch (NoSuchFieldError unused10) {
        }
        try {
            errorCodeSwitchMap[CameraConnectByBtcUseCase.ErrorCode.CANCEL.ordinal()] = 3;
        } catch (NoSuchFieldError unused11) {
        }
        try {
            errorCodeSwitchMap[CameraConnectByBtcUseCase.ErrorCode.NOT_FOUND_CAMERA.ordinal()] = 4;
        } catch (NoSuchFieldError unused12) {
        }
        try {
            errorCodeSwitchMap[CameraConnectByBtcUseCase.ErrorCode.NOT_REGISTERED_IN_CAMERA.ordinal()] = 5;
        } catch (NoSuchFieldError unused13) {
        }
        try {
            errorCodeSwitchMap[CameraConnectByBtcUseCase.ErrorCode.COULD_NOT_CONNECTED_BY_BLE.ordinal()] = 6;
        } catch (NoSuchFieldError unused14) {
        }
        try {
            errorCodeSwitchMap[CameraConnectByBtcUseCase.ErrorCode.NOT_ENABLED_BLUETOOTH.ordinal()] = 7;
        } catch (NoSuchFieldError unused15) {
        }
        try {
            errorCodeSwitchMap[CameraConnectByBtcUseCase.ErrorCode.COULD_NOT_CONNECTED_BY_BTC.ordinal()] = 8;
        } catch (NoSuchFieldError unused16) {
        }
        try {
            errorCodeSwitchMap[CameraConnectByBtcUseCase.ErrorCode.SYSTEM_ERROR.ordinal()] = 9;
        } catch (NoSuchFieldError unused17) {
        }
        // The progress steps FIND_CAMERA_BLE_START through END map to 1 through 5. Each entry is
        // guarded in the same way as in the tables above.
        progressSwitchMap = new int[CameraConnectByBtcUseCase.Progress.values().length];
        try {
            progressSwitchMap[CameraConnectByBtcUseCase.Progress.FIND_CAMERA_BLE_START.ordinal()] = 1;
        } catch (NoSuchFieldError unused18) {
        }
        try {
            progressSwitchMap[CameraConnectByBtcUseCase.Progress.LSS_AUTHENTICATION_COMPLETE.ordinal()] = 2;
        } catch (NoSuchFieldError unused19) {
        }
        try {
            progressSwitchMap[CameraConnectByBtcUseCase.Progress.BTC_CONNECT_START.ordinal()] = 3;
        } catch (NoSuchFieldError unused20) {
        }
        try {
            progressSwitchMap[CameraConnectByBtcUseCase.Progress.BTC_CONNECT_END.ordinal()] = 4;
        } catch (NoSuchFieldError unused21) {
        }
        try {
            progressSwitchMap[CameraConnectByBtcUseCase.Progress.END.ordinal()] = 5;
        } catch (NoSuchFieldError unused22) {
        }
    }
}
