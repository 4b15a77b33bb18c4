/*
 * Turns a byte into an HdrMode: zero is OFF and any other value, such as 2 or 0xFF, is ON.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.HdrMode;

public abstract class HdrModeConverter {
    public static HdrMode toHdrMode(byte value){
        if(value == 0){
            return HdrMode.OFF;
        }
        else{
            return HdrMode.ON;
        }
    }
}
