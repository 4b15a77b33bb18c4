/*
 * Holds a table mapping each ZZoomDriveRepository.ErrorType ordinal to a case number from 1 to 4,
 * for a switch that indexes this array by ordinal. Ordinals that are not listed stay 0.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ZZoomDriveRepository;

public abstract class ZoomDriveErrorSwitchMap {
    public static final int[] errorTypeSwitchMap = new int[ZZoomDriveRepository.ErrorType.values().length];

    static {
        // Each entry sits in its own try block, so a constant missing at run time raises a
        // NoSuchFieldError that is swallowed. That slot is left at 0 while the other entries are
        // still filled.
        try {
            errorTypeSwitchMap[ZZoomDriveRepository.ErrorType.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            errorTypeSwitchMap[ZZoomDriveRepository.ErrorType.NOT_STARTED_LIVE_VIEW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            errorTypeSwitchMap[ZZoomDriveRepository.ErrorType.DEVICE_BUSY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            errorTypeSwitchMap[ZZoomDriveRepository.ErrorType.ACCESS_DENIED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
