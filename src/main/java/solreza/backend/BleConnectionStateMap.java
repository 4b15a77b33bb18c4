/*
 * Lookup table from CameraBleConnectionState ordinal to a case number: 1 for NOT_CONNECTED, 2 for
 * NOT_FOUND and 0 for every other state. Each entry has its own try, so a missing enum constant
 * leaves only that slot at 0.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraBleConnectionState;

public abstract class BleConnectionStateMap {
    public static final int[] cameraBleConnectionStateSwitchMap = new int[CameraBleConnectionState.values().length];

    static {
        try {
            cameraBleConnectionStateSwitchMap[CameraBleConnectionState.NOT_CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            cameraBleConnectionStateSwitchMap[CameraBleConnectionState.NOT_FOUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
