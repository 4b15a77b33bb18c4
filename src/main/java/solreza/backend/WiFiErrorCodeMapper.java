/*
 * Table mapping WiFiErrorCode ordinals to small case numbers. ALREADY_CONNECTED_BY_BTC maps to 1,
 * COULD_NOT_CONNECTED maps to 2, and every other constant stays at 0.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository.WiFiErrorCode;

public abstract class WiFiErrorCodeMapper {
    public static final int[] wiFiErrorCodeSwitchMap;

    static {
        int[] iArr = new int[CameraControllerRepository.WiFiErrorCode.values().length];
        wiFiErrorCodeSwitchMap = iArr;
        // Each entry has its own try, so if a constant is missing from the enum at run time,
        // NoSuchFieldError leaves only that slot at 0 and the class still loads.
        try {
            iArr[CameraControllerRepository.WiFiErrorCode.ALREADY_CONNECTED_BY_BTC.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            wiFiErrorCodeSwitchMap[CameraControllerRepository.WiFiErrorCode.COULD_NOT_CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
    }
}
