/*
 * Builds lookup tables that turn the constants of four enums (three error-code enums and one
 * result-code enum) into small, dense case numbers. Each table is an int array sized to its enum's
 * values().length and indexed by ordinal(). The tables are filled once in the static initializer
 * when the class is first used, and a constant given no number keeps the default 0. Ordinals are
 * read at run time, so the mapping stays correct if an enum's declaration order changes.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageDetailUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.smartdevice.StorageSizeCheckUseCase;

public abstract class ErrorCodeSwitchMaps {
    /**
     * This array is created in its declaration, which runs before the static block, so the block
     * can fill it at once. The other three arrays are created inside the block, each just before
     * its own entries.
     */
    public static final int[] cameraImageDetailUseCaseErrorCodeSwitchMap = new int[CameraImageDetailUseCase.ErrorCode.values().length];
    public static final int[] cameraConnectByBtcUseCaseErrorCodeSwitchMap;
    public static final int[] receiveImageErrorCodeSwitchMap;
    /**
     * Maps StorageSizeCheckUseCase.ResultCode; only NOT_ENOUGH_STORAGE (1) and NOT_EXISTS (2) get
     * numbers.
     */
    public static final int[] resultCodeSwitchMap;

    static {
        // Each entry sits in its own try block. If a referenced constant no longer exists in the
        // enum at run time, the resulting NoSuchFieldError only leaves that slot at 0, instead of
        // aborting class initialization and skipping the remaining entries.
        try {
            cameraImageDetailUseCaseErrorCodeSwitchMap[CameraImageDetailUseCase.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            cameraImageDetailUseCaseErrorCodeSwitchMap[CameraImageDetailUseCase.ErrorCode.INTERRUPTED_ACTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            cameraImageDetailUseCaseErrorCodeSwitchMap[CameraImageDetailUseCase.ErrorCode.ACCESS_DENIED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        // Numbers restart at 1 for each table, so 1 here means COULD_NOT_CONNECTED_BY_BLE, not the
        // entry numbered 1 in the previous table.
        cameraConnectByBtcUseCaseErrorCodeSwitchMap = new int[CameraConnectByBtcUseCase.ErrorCode.values().length];
        try {
            cameraConnectByBtcUseCaseErrorCodeSwitchMap[CameraConnectByBtcUseCase.ErrorCode.COULD_NOT_CONNECTED_BY_BLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            cameraConnectByBtcUseCaseErrorCodeSwitchMap[CameraConnectByBtcUseCase.ErrorCode.COULD_NOT_ENABLED_BLUETOOTH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            cameraConnectByBtcUseCaseErrorCodeSwitchMap[CameraConnectByBtcUseCase.ErrorCode.COULD_NOT_CONNECTED_BY_BTC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            cameraConnectByBtcUseCaseErrorCodeSwitchMap[CameraConnectByBtcUseCase.ErrorCode.SYSTEM_ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        // This is the longest table: eighteen constants, numbered 1 through 18 in listing order.
        // Any further ReceiveImageErrorCode constant reads 0.
        receiveImageErrorCodeSwitchMap = new int[CameraImageManagementRepository.ReceiveImageErrorCode.values().length];
        try {
            receiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.NO_THUMBNAIL_PRESENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            receiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.NO_THUMBNAIL_GENERATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            receiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            receiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.CANCEL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            receiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.FAILED_RECONNECTION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            receiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.FAILED_RETRY_RECEIVE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            receiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.NOT_ENOUGH_STORAGE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Worked example: if TIMEOUT has ordinal k, then receiveImageErrorCodeSwitchMap[k]
            // becomes 8, so looking up TIMEOUT gives 8 whatever k is.
            receiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.TIMEOUT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            receiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.PARAMETER_NOT_SUPPORTED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            receiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.SESSION_NOT_OPEN.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            receiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.INVALID_TRANSACTION_ID.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            receiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.INCOMPLETE_TRANSFER.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            receiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.STORE_NOT_AVAILABLE.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            receiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.UNSUPPORTED_ACTION.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            receiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.INVALID_OBJECT_HANDLE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            receiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.ACCESS_DENIED.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            receiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.CAMERA_ERROR.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            receiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.THUMBNAIL_GENERATE_BUSY.ordinal()] = 18;
        } catch (NoSuchFieldError e) {
        }
        // Only NoSuchFieldError is caught. Any other error in this block, such as one from loading
        // an enum class, propagates as an ExceptionInInitializerError and leaves this class
        // unusable.
        resultCodeSwitchMap = new int[StorageSizeCheckUseCase.ResultCode.values().length];
        try {
            resultCodeSwitchMap[StorageSizeCheckUseCase.ResultCode.NOT_ENOUGH_STORAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Any other ResultCode reads 0 and so matches neither number.
            resultCodeSwitchMap[StorageSizeCheckUseCase.ResultCode.NOT_EXISTS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
