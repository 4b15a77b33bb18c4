/*
 * Holds four lookup tables that turn constants of four use-case enums into small case numbers for
 * switch statements. Each table is sized from its enum's values().length and indexed by a
 * constant's ordinal, so a lookup does not depend on declaration order. Listed constants get
 * numbers counting up from 1, and any constant not listed keeps Java's default 0, which matches no
 * case and falls to default. The tables are filled once, during class initialization, in textual
 * order.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageDetailUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraReceiveImagesUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.smartdevice.StorageSizeCheckUseCase;

/**
 * Ordinal lookup tables used by switch statements over use case result and error codes.
 */
public abstract class CameraUseCaseSwitchMaps {
    /**
     * Built in its declaration, which runs before the static block, so the block can fill it at
     * once; values 1 to 5 cover the five listed error codes.
     */
    public static final int[] cameraConnectByBtcUseCaseErrorCodeSwitchMap = new int[CameraConnectByBtcUseCase.ErrorCode.values().length];
    /**
     * Left unassigned here; the static block creates it after the first table is filled, as a
     * final field must be assigned exactly once.
     */
    public static final int[] cameraReceiveImagesUseCaseResultCodeSwitchMap;
    public static final int[] storageSizeCheckUseCaseResultCodeSwitchMap;
    /**
     * Like the two tables above it, assigned once inside the static block.
     */
    public static final int[] cameraImageDetailUseCaseErrorCodeSwitchMap;

    static {
        // Each assignment has its own try so that if the loaded enum lacks one constant, the
        // NoSuchFieldError skips only that slot, which stays 0, and the rest of initialization
        // goes on.
        try {
            // For example, if COULD_NOT_CONNECTED_BY_BLE had ordinal 2, slot 2 would hold 1 and a
            // switch on that code would take its case 1 branch.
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
        try {
            cameraConnectByBtcUseCaseErrorCodeSwitchMap[CameraConnectByBtcUseCase.ErrorCode.CANCEL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Sized from ResultCode.values().length just before filling, so every ordinal written
        // below is in range; it receives 22 case numbers.
        cameraReceiveImagesUseCaseResultCodeSwitchMap = new int[CameraReceiveImagesUseCase.ResultCode.values().length];
        try {
            cameraReceiveImagesUseCaseResultCodeSwitchMap[CameraReceiveImagesUseCase.ResultCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cameraReceiveImagesUseCaseResultCodeSwitchMap[CameraReceiveImagesUseCase.ResultCode.TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cameraReceiveImagesUseCaseResultCodeSwitchMap[CameraReceiveImagesUseCase.ResultCode.NO_THUMBNAIL_PRESENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cameraReceiveImagesUseCaseResultCodeSwitchMap[CameraReceiveImagesUseCase.ResultCode.THUMBNAIL_GENERATE_BUSY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            cameraReceiveImagesUseCaseResultCodeSwitchMap[CameraReceiveImagesUseCase.ResultCode.NO_THUMBNAIL_GENERATE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            // SUCCESS maps to 6, not 0, so success is told apart from any constant left unmapped.
            cameraReceiveImagesUseCaseResultCodeSwitchMap[CameraReceiveImagesUseCase.ResultCode.SUCCESS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            cameraReceiveImagesUseCaseResultCodeSwitchMap[CameraReceiveImagesUseCase.ResultCode.CANCEL.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            cameraReceiveImagesUseCaseResultCodeSwitchMap[CameraReceiveImagesUseCase.ResultCode.PARAMETER_NOT_SUPPORTED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            cameraReceiveImagesUseCaseResultCodeSwitchMap[CameraReceiveImagesUseCase.ResultCode.SESSION_NOT_OPEN.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            cameraReceiveImagesUseCaseResultCodeSwitchMap[CameraReceiveImagesUseCase.ResultCode.INVALID_TRANSACTION_ID.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            cameraReceiveImagesUseCaseResultCodeSwitchMap[CameraReceiveImagesUseCase.ResultCode.INCOMPLETE_TRANSFER.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            cameraReceiveImagesUseCaseResultCodeSwitchMap[CameraReceiveImagesUseCase.ResultCode.INVALID_OBJECT_HANDLE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            cameraReceiveImagesUseCaseResultCodeSwitchMap[CameraReceiveImagesUseCase.ResultCode.STORE_NOT_AVAILABLE.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            cameraReceiveImagesUseCaseResultCodeSwitchMap[CameraReceiveImagesUseCase.ResultCode.CAMERA_ERROR.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            cameraReceiveImagesUseCaseResultCodeSwitchMap[CameraReceiveImagesUseCase.ResultCode.FAILED_RETRY_RECEIVE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            cameraReceiveImagesUseCaseResultCodeSwitchMap[CameraReceiveImagesUseCase.ResultCode.FAILED_RECONNECTION.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            cameraReceiveImagesUseCaseResultCodeSwitchMap[CameraReceiveImagesUseCase.ResultCode.FAILED_IMAGE_DETAIL.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            cameraReceiveImagesUseCaseResultCodeSwitchMap[CameraReceiveImagesUseCase.ResultCode.FAILED_SAVE_IMAGE.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            cameraReceiveImagesUseCaseResultCodeSwitchMap[CameraReceiveImagesUseCase.ResultCode.NOT_ENOUGH_STORAGE.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            cameraReceiveImagesUseCaseResultCodeSwitchMap[CameraReceiveImagesUseCase.ResultCode.DISABLED_BLUETOOTH.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            cameraReceiveImagesUseCaseResultCodeSwitchMap[CameraReceiveImagesUseCase.ResultCode.ACCESS_DENIED.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            cameraReceiveImagesUseCaseResultCodeSwitchMap[CameraReceiveImagesUseCase.ResultCode.UNSUPPORTED_ACTION.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        // Only NOT_ENOUGH_STORAGE and NOT_EXISTS get numbers, 1 and 2; any other constant the enum
        // has stays 0 and reaches the default branch.
        storageSizeCheckUseCaseResultCodeSwitchMap = new int[StorageSizeCheckUseCase.ResultCode.values().length];
        try {
            storageSizeCheckUseCaseResultCodeSwitchMap[StorageSizeCheckUseCase.ResultCode.NOT_ENOUGH_STORAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            storageSizeCheckUseCaseResultCodeSwitchMap[StorageSizeCheckUseCase.ResultCode.NOT_EXISTS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Last table filled: INTERRUPTED_ACTION becomes 1 and ACCESS_DENIED becomes 2, and numbers
        // restart at 1 in each table, so they mean nothing across tables.
        cameraImageDetailUseCaseErrorCodeSwitchMap = new int[CameraImageDetailUseCase.ErrorCode.values().length];
        try {
            cameraImageDetailUseCaseErrorCodeSwitchMap[CameraImageDetailUseCase.ErrorCode.INTERRUPTED_ACTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cameraImageDetailUseCaseErrorCodeSwitchMap[CameraImageDetailUseCase.ErrorCode.ACCESS_DENIED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
