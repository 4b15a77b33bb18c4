/*
 * Assigns case numbers 1 to 20 to the result codes of receiving an auto-transferred image, in an
 * array indexed by each constant's ordinal, so a result can be dispatched with a switch on an int.
 * The array is filled once in the static initializer, with numbers following the order of the
 * entries.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraAutoTransferImageRepository;

public abstract class ReceiveAutoImageResultCodeSwitchMap {
    /**
     * Length equals the number of ReceiveAutoImageResultCode constants, so every ordinal is a
     * valid index. Constants without an entry below read 0, which matches no case.
     */
    public static final int[] receiveAutoImageResultCodeSwitchMap = new int[CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.values().length];

    static {
        // Each entry has its own try, so a constant missing from the enum at run time throws
        // NoSuchFieldError, skips only that entry, and the rest are still set.
        try {
            // FAILED_COMMUNICATION_TO_CAMERA maps to 1 here. The constant of the same name in
            // AutoTransferInfoErrorCode also maps to 1, but in a separate table, so a number only
            // has meaning within one map.
            receiveAutoImageResultCodeSwitchMap[CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Numbers follow the listing order here, not the enum's declaration order: CANCEL's
            // slot holds 2 whatever its ordinal is.
            receiveAutoImageResultCodeSwitchMap[CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.CANCEL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            receiveAutoImageResultCodeSwitchMap[CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.FAILED_RECONNECTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            receiveAutoImageResultCodeSwitchMap[CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.FAILED_RETRY_RECEIVE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            receiveAutoImageResultCodeSwitchMap[CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.NOT_ENOUGH_STORAGE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            receiveAutoImageResultCodeSwitchMap[CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.DISABLED_BLUETOOTH.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        // TIMEOUT gets 7 here but 2 in the auto-transfer error map, so a number read from one
        // table must not be matched against the other.
        try {
            receiveAutoImageResultCodeSwitchMap[CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.TIMEOUT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            receiveAutoImageResultCodeSwitchMap[CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.NO_THUMBNAIL_PRESENT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            receiveAutoImageResultCodeSwitchMap[CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.PARAMETER_NOT_SUPPORTED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            receiveAutoImageResultCodeSwitchMap[CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.SESSION_NOT_OPEN.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            receiveAutoImageResultCodeSwitchMap[CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.INVALID_TRANSACTION_ID.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            // INCOMPLETE_TRANSFER is 12 and TRANSFER_CANCELED is 16. These are distinct codes with
            // distinct slots, and both are also distinct from CANCEL at 2.
            receiveAutoImageResultCodeSwitchMap[CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.INCOMPLETE_TRANSFER.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            receiveAutoImageResultCodeSwitchMap[CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.INVALID_OBJECT_HANDLE.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            receiveAutoImageResultCodeSwitchMap[CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.STORE_NOT_AVAILABLE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            receiveAutoImageResultCodeSwitchMap[CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.ACCESS_DENIED.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            receiveAutoImageResultCodeSwitchMap[CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.TRANSFER_CANCELED.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            receiveAutoImageResultCodeSwitchMap[CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.UNSUPPORTED_ACTION.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            receiveAutoImageResultCodeSwitchMap[CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.CAMERA_ERROR.ordinal()] = 18;
        } catch (NoSuchFieldError e) {
        }
        try {
            receiveAutoImageResultCodeSwitchMap[CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.THUMBNAIL_GENERATE_BUSY.ordinal()] = 19;
        } catch (NoSuchFieldError e) {
        }
        // Last entry, so the highest case number in this table is 20. A new code appended here
        // would take 21.
        try {
            receiveAutoImageResultCodeSwitchMap[CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.NO_THUMBNAIL_GENERATE.ordinal()] = 20;
        } catch (NoSuchFieldError e) {
        }
    }
}
