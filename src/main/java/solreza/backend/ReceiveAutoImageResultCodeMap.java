/*
 * Holds a table, sized by values().length so that every ReceiveAutoImageResultCode ordinal is a
 * valid index, that turns seven listed result codes into the numbers one to seven; it is filled
 * once when the class initialises.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraAutoTransferImageRepository;

public abstract class ReceiveAutoImageResultCodeMap {

    // Maps each result code's ordinal to its switch case label.
    public static final int[] switchMap = new int[CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.values().length];

    static {
        // Each assignment sits in its own try, so a constant missing from the enum at run time
        // throws NoSuchFieldError and leaves only that slot at zero while the other slots are
        // still filled.
        try {
            switchMap[CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            switchMap[CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            switchMap[CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.PARAMETER_NOT_SUPPORTED.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            switchMap[CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.SESSION_NOT_OPEN.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            switchMap[CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.INVALID_TRANSACTION_ID.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            switchMap[CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.UNSUPPORTED_ACTION.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            // Constants not named in this block keep the array's default 0, so a lookup on them
            // yields none of the numbers one to seven.
            switchMap[CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.CAMERA_ERROR.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
    }
}
