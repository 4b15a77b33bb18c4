/*
 * Builds a table indexed by nickname-save result-code ordinal: COMPLETED gets 1,
 * ACTIVE_CAMERA_NOT_FOUND 2, FAILED_COMMUNICATION_TO_CAMERA 3, SYSTEM_ERROR 4 and CANCEL 5, while
 * any other constant keeps 0.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.management.SmartDeviceNicknameSaveToCameraUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.management.SmartDeviceNicknameSaveToCameraUseCase.ResultCode;

// Maps each result code to its switch case index
public abstract class SmartDeviceNicknameResultSwitchMap {
    /**
     * Its length follows values().length when the class initializes, so every ordinal of that enum
     * is a valid index.
     */
    public static final int[] resultCodeSwitchMap = new int[SmartDeviceNicknameSaveToCameraUseCase.ResultCode.values().length];

    static {
        // Each write has its own guard; a constant absent at run time throws NoSuchFieldError,
        // which leaves only that constant's slot at 0.
        try {
            resultCodeSwitchMap[SmartDeviceNicknameSaveToCameraUseCase.ResultCode.COMPLETED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            resultCodeSwitchMap[SmartDeviceNicknameSaveToCameraUseCase.ResultCode.ACTIVE_CAMERA_NOT_FOUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            resultCodeSwitchMap[SmartDeviceNicknameSaveToCameraUseCase.ResultCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            resultCodeSwitchMap[SmartDeviceNicknameSaveToCameraUseCase.ResultCode.SYSTEM_ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            resultCodeSwitchMap[SmartDeviceNicknameSaveToCameraUseCase.ResultCode.CANCEL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
