/*
 * Holds two lookup tables that map the ordinals of two ReceiveErrorCode enums to small case
 * numbers. Each table has one slot per enum constant. Constants named here get numbers from 1 up
 * in the order listed, and any constant not named keeps the default 0. Static initializers fill
 * both tables when the class is first initialized, running in textual order.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.impl.BaseRemoteShootingUseCaseImpl;

// Ordinal-to-case table used when switching over ReceiveErrorCode.
public abstract class ReceiveErrorCodeSwitchMap {
    /**
     * The size comes from values().length at class load, so the table covers every constant the
     * enum has at run time, not just those named below.
     */
    public static final int[] cameraReceiveImageImmediatelyUseCaseReceiveErrorCodeSwitchMap = new int[ReceiveErrorCode.values().length];

    static {
        // Each assignment has its own try. If a named constant no longer exists at run time, the
        // NoSuchFieldError skips only that entry and the rest of the table is still filled.
        try {
            // For example, if CANCEL has ordinal 0, slot 0 holds 1.
            cameraReceiveImageImmediatelyUseCaseReceiveErrorCodeSwitchMap[ReceiveErrorCode.CANCEL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cameraReceiveImageImmediatelyUseCaseReceiveErrorCodeSwitchMap[ReceiveErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cameraReceiveImageImmediatelyUseCaseReceiveErrorCodeSwitchMap[ReceiveErrorCode.FAILED_IMAGE_DETAIL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cameraReceiveImageImmediatelyUseCaseReceiveErrorCodeSwitchMap[ReceiveErrorCode.FAILED_RECONNECTION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            cameraReceiveImageImmediatelyUseCaseReceiveErrorCodeSwitchMap[ReceiveErrorCode.FAILED_RETRY_RECEIVE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            cameraReceiveImageImmediatelyUseCaseReceiveErrorCodeSwitchMap[ReceiveErrorCode.TIMEOUT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            cameraReceiveImageImmediatelyUseCaseReceiveErrorCodeSwitchMap[ReceiveErrorCode.INVALID_OBJECT_HANDLE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            cameraReceiveImageImmediatelyUseCaseReceiveErrorCodeSwitchMap[ReceiveErrorCode.INCOMPLETE_TRANSFER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            cameraReceiveImageImmediatelyUseCaseReceiveErrorCodeSwitchMap[ReceiveErrorCode.INVALID_TRANSACTION_ID.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            cameraReceiveImageImmediatelyUseCaseReceiveErrorCodeSwitchMap[ReceiveErrorCode.SESSION_NOT_OPEN.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            cameraReceiveImageImmediatelyUseCaseReceiveErrorCodeSwitchMap[ReceiveErrorCode.STORE_NOT_AVAILABLE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            cameraReceiveImageImmediatelyUseCaseReceiveErrorCodeSwitchMap[ReceiveErrorCode.PARAMETER_NOT_SUPPORTED.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            cameraReceiveImageImmediatelyUseCaseReceiveErrorCodeSwitchMap[ReceiveErrorCode.UNSUPPORTED_ACTION.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            cameraReceiveImageImmediatelyUseCaseReceiveErrorCodeSwitchMap[ReceiveErrorCode.CAMERA_ERROR.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            // Numbers are specific to each table: DISABLED_BLUETOOTH is 15 here but 4 in the
            // second table, so a value only means something against the table it came from.
            cameraReceiveImageImmediatelyUseCaseReceiveErrorCodeSwitchMap[ReceiveErrorCode.DISABLED_BLUETOOTH.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            cameraReceiveImageImmediatelyUseCaseReceiveErrorCodeSwitchMap[ReceiveErrorCode.NOT_ENOUGH_STORAGE.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            cameraReceiveImageImmediatelyUseCaseReceiveErrorCodeSwitchMap[ReceiveErrorCode.FAILED_SAVE_IMAGE.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            cameraReceiveImageImmediatelyUseCaseReceiveErrorCodeSwitchMap[ReceiveErrorCode.ACCESS_DENIED.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            cameraReceiveImageImmediatelyUseCaseReceiveErrorCodeSwitchMap[ReceiveErrorCode.FILE_TOO_LARGE.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            // THUMBNAIL_GENERATE_BUSY is listed last, so the case numbers in this table run from 1
            // to 20.
            cameraReceiveImageImmediatelyUseCaseReceiveErrorCodeSwitchMap[ReceiveErrorCode.THUMBNAIL_GENERATE_BUSY.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
    }

    /**
     * Switch table indexed by BaseRemoteShootingUseCaseImpl.ReceiveErrorCode ordinal; values 1 to 7 are case numbers in
     * declaration order, e.g. INVALID_FORMAT becomes 7.
     */
    public static final int[] baseRemoteShootingUseCaseImplReceiveErrorCodeSwitchMap = new int[BaseRemoteShootingUseCaseImpl.ReceiveErrorCode.values().length];

    static {
        // This table is filled by a second static block that runs after the first one.
        try {
            baseRemoteShootingUseCaseImplReceiveErrorCodeSwitchMap[BaseRemoteShootingUseCaseImpl.ReceiveErrorCode.CANCEL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            baseRemoteShootingUseCaseImplReceiveErrorCodeSwitchMap[BaseRemoteShootingUseCaseImpl.ReceiveErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            baseRemoteShootingUseCaseImplReceiveErrorCodeSwitchMap[BaseRemoteShootingUseCaseImpl.ReceiveErrorCode.FAILED_IMAGE_DETAIL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            baseRemoteShootingUseCaseImplReceiveErrorCodeSwitchMap[BaseRemoteShootingUseCaseImpl.ReceiveErrorCode.DISABLED_BLUETOOTH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            baseRemoteShootingUseCaseImplReceiveErrorCodeSwitchMap[BaseRemoteShootingUseCaseImpl.ReceiveErrorCode.NOT_ENOUGH_STORAGE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            baseRemoteShootingUseCaseImplReceiveErrorCodeSwitchMap[BaseRemoteShootingUseCaseImpl.ReceiveErrorCode.FAILED_SAVE_IMAGE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            // INVALID_FORMAT is not among the constants listed for the first table, so only this
            // table gives it a number.
            baseRemoteShootingUseCaseImplReceiveErrorCodeSwitchMap[BaseRemoteShootingUseCaseImpl.ReceiveErrorCode.INVALID_FORMAT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
