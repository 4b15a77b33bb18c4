/*
 * Holds a lookup table, filled once when the class loads, that turns a BtcErrorCode ordinal into a
 * small case number; any code without an entry keeps the default 0.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;

// Maps error code ordinals to switch case numbers.
public abstract class BtcErrorCodeSwitchMap {
    /**
     * The array has one slot per enum constant, so every ordinal is a valid index.
     */
    public static final int[] btcErrorCodeSwitchMap = new int[CameraControllerRepository.BtcErrorCode.values().length];

    static {
        // Each entry has its own try, so a constant missing at run time only leaves its slot at 0
        // and does not stop the class from loading.
        try {
            btcErrorCodeSwitchMap[CameraControllerRepository.BtcErrorCode.ALREADY_CONNECTED_BY_WIFI.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            btcErrorCodeSwitchMap[CameraControllerRepository.BtcErrorCode.CANCEL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
