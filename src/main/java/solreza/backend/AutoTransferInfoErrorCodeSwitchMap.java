/*
 * Gives four auto-transfer error codes the case numbers 1 to 4 in an array indexed by each
 * constant's ordinal, so the error can be handled with a switch on an int. The table is filled
 * once, when the class is first initialized.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraAutoTransferImageRepository;

public abstract class AutoTransferInfoErrorCodeSwitchMap {
    /**
     * Sized from values(), so every ordinal is a valid index. Constants not set below read 0,
     * which matches no case.
     */
    public static final int[] autoTransferInfoErrorCodeSwitchMap = new int[CameraAutoTransferImageRepository.AutoTransferInfoErrorCode.values().length];

    static {
        try {
            autoTransferInfoErrorCodeSwitchMap[CameraAutoTransferImageRepository.AutoTransferInfoErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            autoTransferInfoErrorCodeSwitchMap[CameraAutoTransferImageRepository.AutoTransferInfoErrorCode.TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            autoTransferInfoErrorCodeSwitchMap[CameraAutoTransferImageRepository.AutoTransferInfoErrorCode.FAILED_GET_LIST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            autoTransferInfoErrorCodeSwitchMap[CameraAutoTransferImageRepository.AutoTransferInfoErrorCode.UNSUPPORTED_ACTION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
