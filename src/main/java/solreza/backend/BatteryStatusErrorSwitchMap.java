/*
 * Builds a table indexed by error-code ordinal: ACTIVE_CAMERA_NOT_FOUND gets 1, NOT_CONNECTED gets
 * 2 and SYSTEM_ERROR gets 3, while any other constant keeps 0.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.management.CameraBatteryStatusUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.management.CameraBatteryStatusUseCase.ErrorCode;

// Maps each error code to its switch case index
public abstract class BatteryStatusErrorSwitchMap {
    public static final int[] errorCodeSwitchMap = new int[CameraBatteryStatusUseCase.ErrorCode.values().length];

    static {
        // Each entry has its own try, so a constant absent at run time leaves only its own slot at
        // 0 and the other entries still fill.
        try {
            errorCodeSwitchMap[CameraBatteryStatusUseCase.ErrorCode.ACTIVE_CAMERA_NOT_FOUND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeSwitchMap[CameraBatteryStatusUseCase.ErrorCode.NOT_CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeSwitchMap[CameraBatteryStatusUseCase.ErrorCode.SYSTEM_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
