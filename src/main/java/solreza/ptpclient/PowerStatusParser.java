/*
 * Maps a status byte to PowerStatus: 0 is OFF, 1 is ON, and any other value, negative ones
 * included, is UNKNOWN.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.PowerStatus;

public abstract class PowerStatusParser {
    public static PowerStatus toPowerStatus(byte value) {
        switch (value) {
            case 0:
                return PowerStatus.OFF;
            case 1:
                return PowerStatus.ON;
            default:
                return PowerStatus.UNKNOWN;
        }
    }
}
