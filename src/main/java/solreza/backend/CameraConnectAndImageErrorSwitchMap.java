/*
 * Builds two lookup tables, filled once when the class loads, that turn constants of the
 * auto-transfer and BTC-connect use cases' ErrorCode enums into small integers used as switch case
 * labels. Each array is sized to its enum's constant count and indexed by ordinal, so the mapping
 * stays correct whatever order the constants are declared in.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.AutoTransferImageInfoForCameraUseCase;

public abstract class CameraConnectAndImageErrorSwitchMap {
    /**
     * Slots for the listed constants hold 1 to 4; every constant not set below keeps 0, which
     * matches none of those labels.
     */
    public static final int[] autoTransferImageInfoForCameraUseCaseErrorCodeSwitchMap = new int[AutoTransferImageInfoForCameraUseCase.ErrorCode.values().length];
    public static final int[] cameraConnectByBtcUseCaseErrorCodeSwitchMap;

    static {
        try {
            // Each assignment has its own catch, so a constant missing from the enum at run time
            // leaves its slot at 0 instead of failing class initialisation.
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
        // Example: if SYSTEM_ERROR had ordinal 2, slot 2 of this array would hold 4 once the block
        // finishes.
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
    }
}
