/*
 * Maps WiFiStationErrorCode ordinals to case numbers for switches: COULD_NOT_CONNECTED gives 1,
 * COULD_NOT_OPENED_SESSION gives 2, and any other code 0.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;

public abstract class WiFiStationErrorSwitchMap {
    public static final int[] wiFiStationErrorCodeSwitchMap = new int[CameraControllerRepository.WiFiStationErrorCode.values().length];

    static {
        // Each entry sits in its own try, so a constant missing at run time raises
        // NoSuchFieldError and leaves only its own slot at 0.
        try {
            wiFiStationErrorCodeSwitchMap[CameraControllerRepository.WiFiStationErrorCode.COULD_NOT_CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            wiFiStationErrorCodeSwitchMap[CameraControllerRepository.WiFiStationErrorCode.COULD_NOT_OPENED_SESSION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
