/*
 * Maps each PowerZoomRepository error type ordinal to a fixed case number:
 * FAILED_COMMUNICATION_TO_CAMERA to 1, NOT_STARTED_LIVE_VIEW to 2, DEVICE_BUSY to 3, and any other
 * to 0. Each entry is set separately, so a constant absent at run time leaves only its own slot at
 * 0.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.PowerZoomRepository;

public abstract class PowerZoomErrorSwitchMap {
    public static final int[] errorTypeSwitchMap = new int[PowerZoomRepository.ErrorType.values().length];

    static {
        try {
            errorTypeSwitchMap[PowerZoomRepository.ErrorType.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            errorTypeSwitchMap[PowerZoomRepository.ErrorType.NOT_STARTED_LIVE_VIEW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            errorTypeSwitchMap[PowerZoomRepository.ErrorType.DEVICE_BUSY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
