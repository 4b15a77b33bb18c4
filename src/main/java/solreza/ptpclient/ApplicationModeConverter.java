/*
 * Converts ApplicationMode values to and from the single byte used on the wire, mapping OFF to 0
 * and ON to 1.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ApplicationMode;

public abstract class ApplicationModeConverter {
   public static byte toByte(ApplicationMode applicationMode){
        switch (applicationMode){
            case OFF:
                return 0x00;
            case ON:
                return 0x01;
            default:
                // Any other constant, such as UNKNOWN, is written as 0xFF.
                return (byte)0xFF;
        }
    }

    public static ApplicationMode toApplicationMode(byte value){
        switch(value){
            case 0:
                return ApplicationMode.OFF;
            case 1:
                return ApplicationMode.ON;
            default:
                // Every byte other than 0 or 1, including 0xFF, reads back as UNKNOWN.
                return ApplicationMode.UNKNOWN;
        }
    }
}
