/*
 * Maps each ReceiveImageErrorCode constant to a fixed case number from 1 to 19, so code can switch
 * on stable small integers rather than on raw ordinals. The array is sized to the enum's
 * values().length, so every ordinal has a slot. Any code not assigned below reads as 0, which
 * matches none of the listed cases.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepository;

public abstract class ReceiveImageErrorCodeMap {
    /**
     * Created in the field initializer, which runs before the static block, so the block only
     * writes into an array that is already allocated and filled with zeros.
     */
    public static final int[] receiveImageErrorCodeSwitchMap = new int[CameraImageManagementRepository.ReceiveImageErrorCode.values().length];

    static {
        // Each assignment has its own try: if a constant is missing from the enum at run time,
        // only its NoSuchFieldError is swallowed and the later codes are still numbered.
        try {
            receiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            receiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.CANCEL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            receiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.FAILED_RECONNECTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            receiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.FAILED_RETRY_RECEIVE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            receiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.NOT_ENOUGH_STORAGE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            receiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.DISABLED_BLUETOOTH.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            receiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.NO_THUMBNAIL_PRESENT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            // Example: a TIMEOUT error looks up its own ordinal and gets 8, whatever its position
            // in the enum.
            receiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.TIMEOUT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            receiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.UNSUPPORTED_ACTION.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            receiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.PARAMETER_NOT_SUPPORTED.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            receiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.SESSION_NOT_OPEN.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            receiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.INVALID_TRANSACTION_ID.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            receiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.INCOMPLETE_TRANSFER.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        // Numbers run 1 through 19 with no gaps or repeats, one per listed constant, so each
        // listed code is a distinct case.
        try {
            receiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.INVALID_OBJECT_HANDLE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            receiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.STORE_NOT_AVAILABLE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            receiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.ACCESS_DENIED.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            receiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.CAMERA_ERROR.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            receiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.THUMBNAIL_GENERATE_BUSY.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            receiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.NO_THUMBNAIL_GENERATE.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
    }
}
