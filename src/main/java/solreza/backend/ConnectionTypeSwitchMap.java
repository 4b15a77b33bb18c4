/*
 * Lookup table from CameraControllerRepository.ConnectionType ordinals to small case numbers, BTC
 * to 1 and WIFI to 2, with every other entry left at 0, for switching on a connection type by
 * index.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;

public abstract class ConnectionTypeSwitchMap {
    public static final int[] connectionTypeSwitchMap = new int[CameraControllerRepository.ConnectionType.values().length];

    // Constants missing at runtime are skipped.
    static {
        try {
            connectionTypeSwitchMap[CameraControllerRepository.ConnectionType.BTC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            connectionTypeSwitchMap[CameraControllerRepository.ConnectionType.WIFI.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
