/*
 * Builds lookup tables that turn the constants of six use-case ErrorCode and ResultCode enums into
 * small case numbers for switch statements. Each array is sized by its enum's values().length and
 * indexed by ordinal(), so any constant's ordinal is in range and a lookup is a single array read.
 * Listed constants get 1, 2, 3 and so on, in the order written. Every other slot keeps Java's
 * default of 0. All of this happens once, during class initialization, on the first use of the
 * class.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.AutoTransferImageInfoForCameraUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraAutoTransferImageUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraAutoTransferModeUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageDetailUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.smartdevice.StorageSizeCheckUseCase;

/**
 * The class is abstract and holds only static state, so it is used through its arrays rather than
 * through instances.
 */
public abstract class ErrorCodeSwitchMaps2 {
    /**
     * This array is created in its declaration, unlike the others. Java runs static field
     * initializers and static blocks in textual order, so it exists before the first try below
     * writes to it.
     */
    public static final int[] autoTransferImageInfoForCameraUseCaseErrorCodeSwitchMap = new int[AutoTransferImageInfoForCameraUseCase.ErrorCode.values().length];
    /**
     * A blank static final must be assigned exactly once in the static block. This array and the
     * four below are created there, each just before its entries are filled.
     */
    public static final int[] cameraConnectByBtcUseCaseErrorCodeSwitchMap;
    public static final int[] cameraAutoTransferModeUseCaseErrorCodeSwitchMap;
    public static final int[] cameraAutoTransferImageUseCaseResultCodeSwitchMap;
    public static final int[] storageSizeCheckUseCaseResultCodeSwitchMap;
    public static final int[] cameraImageDetailUseCaseErrorCodeSwitchMap;

    static {
        // Each entry gets its own try. If the loaded enum has no constant of that name, the
        // reference throws NoSuchFieldError. The error is swallowed, so that slot stays 0 and the
        // remaining entries are still filled, instead of class initialization failing.
        try {
            // Example: looking up FAILED_COMMUNICATION_TO_CAMERA in this table gives 1,
            // UNSUPPORTED_ACTION gives 4, and any constant not listed here gives 0.
            autoTransferImageInfoForCameraUseCaseErrorCodeSwitchMap[AutoTransferImageInfoForCameraUseCase.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            autoTransferImageInfoForCameraUseCaseErrorCodeSwitchMap[AutoTransferImageInfoForCameraUseCase.ErrorCode.TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            autoTransferImageInfoForCameraUseCaseErrorCodeSwitchMap[AutoTransferImageInfoForCameraUseCase.ErrorCode.FAILED_GET_LIST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            autoTransferImageInfoForCameraUseCaseErrorCodeSwitchMap[AutoTransferImageInfoForCameraUseCase.ErrorCode.UNSUPPORTED_ACTION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Numbering restarts at 1 in each table, so one number means different constants in
        // different tables. For example, 1 is COULD_NOT_CONNECTED_BY_BLE here but
        // FAILED_COMMUNICATION_TO_CAMERA above. A value read from one table is only meaningful
        // against that table's own numbers.
        cameraConnectByBtcUseCaseErrorCodeSwitchMap = new int[CameraConnectByBtcUseCase.ErrorCode.values().length];
        try {
            cameraConnectByBtcUseCaseErrorCodeSwitchMap[CameraConnectByBtcUseCase.ErrorCode.COULD_NOT_CONNECTED_BY_BLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cameraConnectByBtcUseCaseErrorCodeSwitchMap[CameraConnectByBtcUseCase.ErrorCode.COULD_NOT_ENABLED_BLUETOOTH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cameraConnectByBtcUseCaseErrorCodeSwitchMap[CameraConnectByBtcUseCase.ErrorCode.COULD_NOT_CONNECTED_BY_BTC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cameraConnectByBtcUseCaseErrorCodeSwitchMap[CameraConnectByBtcUseCase.ErrorCode.SYSTEM_ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // FAILED_COMMUNICATION_TO_CAMERA and TIMEOUT share names with constants of other enums,
        // but here they index this enum's own ordinals, since every enum numbers its constants
        // separately.
        cameraAutoTransferModeUseCaseErrorCodeSwitchMap = new int[CameraAutoTransferModeUseCase.ErrorCode.values().length];
        try {
            cameraAutoTransferModeUseCaseErrorCodeSwitchMap[CameraAutoTransferModeUseCase.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cameraAutoTransferModeUseCaseErrorCodeSwitchMap[CameraAutoTransferModeUseCase.ErrorCode.TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cameraAutoTransferModeUseCaseErrorCodeSwitchMap[CameraAutoTransferModeUseCase.ErrorCode.SYSTEM_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // The largest table has 24 entries, numbered 1 to 24 in written order. These numbers must
        // stay in step with the case labels of whatever switch reads this table, so a change to
        // one needs the same change to the other.
        cameraAutoTransferImageUseCaseResultCodeSwitchMap = new int[CameraAutoTransferImageUseCase.ResultCode.values().length];
        try {
            cameraAutoTransferImageUseCaseResultCodeSwitchMap[CameraAutoTransferImageUseCase.ResultCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cameraAutoTransferImageUseCaseResultCodeSwitchMap[CameraAutoTransferImageUseCase.ResultCode.TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cameraAutoTransferImageUseCaseResultCodeSwitchMap[CameraAutoTransferImageUseCase.ResultCode.NO_THUMBNAIL_PRESENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cameraAutoTransferImageUseCaseResultCodeSwitchMap[CameraAutoTransferImageUseCase.ResultCode.NO_THUMBNAIL_GENERATE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            cameraAutoTransferImageUseCaseResultCodeSwitchMap[CameraAutoTransferImageUseCase.ResultCode.CANCEL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            cameraAutoTransferImageUseCaseResultCodeSwitchMap[CameraAutoTransferImageUseCase.ResultCode.NOT_ENOUGH_STORAGE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            cameraAutoTransferImageUseCaseResultCodeSwitchMap[CameraAutoTransferImageUseCase.ResultCode.STORE_NOT_AVAILABLE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            cameraAutoTransferImageUseCaseResultCodeSwitchMap[CameraAutoTransferImageUseCase.ResultCode.FAILED_SAVE_IMAGE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            cameraAutoTransferImageUseCaseResultCodeSwitchMap[CameraAutoTransferImageUseCase.ResultCode.TRANSFER_CANCELED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            cameraAutoTransferImageUseCaseResultCodeSwitchMap[CameraAutoTransferImageUseCase.ResultCode.THUMBNAIL_GENERATE_BUSY.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            // Numbers follow the written order, not whether a code is a failure: SUCCESS is 11. A
            // 0 entry means only that the constant is unlisted, not that it succeeded.
            cameraAutoTransferImageUseCaseResultCodeSwitchMap[CameraAutoTransferImageUseCase.ResultCode.SUCCESS.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            cameraAutoTransferImageUseCaseResultCodeSwitchMap[CameraAutoTransferImageUseCase.ResultCode.DISABLED_BLUETOOTH.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            cameraAutoTransferImageUseCaseResultCodeSwitchMap[CameraAutoTransferImageUseCase.ResultCode.FAILED_RETRY_RECEIVE.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            cameraAutoTransferImageUseCaseResultCodeSwitchMap[CameraAutoTransferImageUseCase.ResultCode.FAILED_RECONNECTION.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            cameraAutoTransferImageUseCaseResultCodeSwitchMap[CameraAutoTransferImageUseCase.ResultCode.FAILED_IMAGE_DETAIL.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            cameraAutoTransferImageUseCaseResultCodeSwitchMap[CameraAutoTransferImageUseCase.ResultCode.ACCESS_DENIED.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            cameraAutoTransferImageUseCaseResultCodeSwitchMap[CameraAutoTransferImageUseCase.ResultCode.INVALID_OBJECT_HANDLE.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            cameraAutoTransferImageUseCaseResultCodeSwitchMap[CameraAutoTransferImageUseCase.ResultCode.UNSUPPORTED_ACTION.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            cameraAutoTransferImageUseCaseResultCodeSwitchMap[CameraAutoTransferImageUseCase.ResultCode.CAMERA_ERROR.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            cameraAutoTransferImageUseCaseResultCodeSwitchMap[CameraAutoTransferImageUseCase.ResultCode.PARAMETER_NOT_SUPPORTED.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            cameraAutoTransferImageUseCaseResultCodeSwitchMap[CameraAutoTransferImageUseCase.ResultCode.INCOMPLETE_TRANSFER.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            cameraAutoTransferImageUseCaseResultCodeSwitchMap[CameraAutoTransferImageUseCase.ResultCode.INVALID_TRANSACTION_ID.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            cameraAutoTransferImageUseCaseResultCodeSwitchMap[CameraAutoTransferImageUseCase.ResultCode.SESSION_NOT_OPEN.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            cameraAutoTransferImageUseCaseResultCodeSwitchMap[CameraAutoTransferImageUseCase.ResultCode.IMPOSSIBLE_TO_CONTINUE.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        // Only two entries. Any other StorageSizeCheckUseCase.ResultCode constant maps to 0.
        storageSizeCheckUseCaseResultCodeSwitchMap = new int[StorageSizeCheckUseCase.ResultCode.values().length];
        try {
            storageSizeCheckUseCaseResultCodeSwitchMap[StorageSizeCheckUseCase.ResultCode.NOT_ENOUGH_STORAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            storageSizeCheckUseCaseResultCodeSwitchMap[StorageSizeCheckUseCase.ResultCode.NOT_EXISTS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Six entries, numbered 1 to 6. SESSION_NOT_OPEN is 3 here but 23 in the auto-transfer
        // table, and STORE_NOT_AVAILABLE is 6 here but 7 there, because each table counts from 1
        // on its own.
        cameraImageDetailUseCaseErrorCodeSwitchMap = new int[CameraImageDetailUseCase.ErrorCode.values().length];
        try {
            cameraImageDetailUseCaseErrorCodeSwitchMap[CameraImageDetailUseCase.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cameraImageDetailUseCaseErrorCodeSwitchMap[CameraImageDetailUseCase.ErrorCode.TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cameraImageDetailUseCaseErrorCodeSwitchMap[CameraImageDetailUseCase.ErrorCode.SESSION_NOT_OPEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cameraImageDetailUseCaseErrorCodeSwitchMap[CameraImageDetailUseCase.ErrorCode.PARAMETER_NOT_SUPPORTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            cameraImageDetailUseCaseErrorCodeSwitchMap[CameraImageDetailUseCase.ErrorCode.INCOMPLETE_TRANSFER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            cameraImageDetailUseCaseErrorCodeSwitchMap[CameraImageDetailUseCase.ErrorCode.STORE_NOT_AVAILABLE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
