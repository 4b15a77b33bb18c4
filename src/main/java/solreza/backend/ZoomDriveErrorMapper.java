/*
 * Builds a table at class load from ZZoomDriveRepository.ErrorType ordinals to case numbers.
 * Communication failure maps to 1, live view not started to 2, device busy to 3, and anything else
 * reads 0.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ZZoomDriveRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ZZoomDriveRepository.ErrorType;

public abstract class ZoomDriveErrorMapper {
    public static final int[] errorTypeSwitchMap = new int[ZZoomDriveRepository.ErrorType.values().length];

    static {
        // Catching NoSuchFieldError keeps one absent constant from stopping the rest of the table
        // from filling in.
        try {
            errorTypeSwitchMap[ZZoomDriveRepository.ErrorType.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            errorTypeSwitchMap[ZZoomDriveRepository.ErrorType.NOT_STARTED_LIVE_VIEW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            errorTypeSwitchMap[ZZoomDriveRepository.ErrorType.DEVICE_BUSY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
