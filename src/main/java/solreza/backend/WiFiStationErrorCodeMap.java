/*
 * Maps WiFiStationErrorCode ordinals to switch case numbers: COULD_NOT_CONNECTED to 1,
 * COULD_NOT_OPENED_SESSION to 2, and every other ordinal to 0.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;

/**
 * Switch table for {@link CameraControllerRepository.WiFiStationErrorCode}.
 */
public abstract class WiFiStationErrorCodeMap {

    public static final int[] wiFiStationErrorCodeSwitchMap = new int[CameraControllerRepository.WiFiStationErrorCode.values().length];

    static {
        // A NoSuchFieldError for a missing constant is swallowed, so that slot stays 0 and class
        // initialization still succeeds.
        try {
            wiFiStationErrorCodeSwitchMap[CameraControllerRepository.WiFiStationErrorCode.COULD_NOT_CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            wiFiStationErrorCodeSwitchMap[CameraControllerRepository.WiFiStationErrorCode.COULD_NOT_OPENED_SESSION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
