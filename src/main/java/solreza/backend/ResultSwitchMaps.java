/*
 * Fills two ordinal-indexed int tables once, at class initialization. One covers
 * CameraBatteryNotifyRepository.Alert and the other SmartDeviceNicknameSaveUseCase.ResultCode,
 * with case numbers starting at 1 and 0 for any constant left out.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.management.CameraBatteryNotifyRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.management.SmartDeviceNicknameSaveUseCase;

public abstract class ResultSwitchMaps {
    /**
     * Only ALERT1 gets a number (1); every other Alert constant keeps 0.
     */
    public static final int[] alertSwitchMap = new int[CameraBatteryNotifyRepository.Alert.values().length];
    public static final int[] resultCodeSwitchMap;

    static {
        try {
            alertSwitchMap[CameraBatteryNotifyRepository.Alert.ALERT1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        resultCodeSwitchMap = new int[SmartDeviceNicknameSaveUseCase.ResultCode.values().length];
        try {
            // SUCCESS maps to 1, INVALID_NICKNAME to 2 and SYSTEM_ERROR to 3. A constant missing
            // at run time raises NoSuchFieldError, which leaves its slot at 0.
            resultCodeSwitchMap[SmartDeviceNicknameSaveUseCase.ResultCode.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            resultCodeSwitchMap[SmartDeviceNicknameSaveUseCase.ResultCode.INVALID_NICKNAME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            resultCodeSwitchMap[SmartDeviceNicknameSaveUseCase.ResultCode.SYSTEM_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
